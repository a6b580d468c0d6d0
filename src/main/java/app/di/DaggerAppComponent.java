/*
 * Wires the app's objects together as a tree of components. SingletonCImpl is built once through
 * Builder and holds cached providers for the HTTP client, the API service, two data sources and
 * four repositories. ActivityRetainedCImpl, ActivityCImpl, FragmentCImpl and the view and service
 * components each keep references to their parents and hand out builders for their children.
 * ViewModelCImpl maps seventeen view model classes to providers whose get() builds a new view
 * model from singleton repositories or a freshly made FriendRepository. At each level a
 * SwitchingProvider carries an integer id, and its get() switches on that id to build the one type
 * it stands for. Every builder rejects null in its setters at once and checks its required value
 * again in build().
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import api.ApiService;

import com.solnevik.watcher.App;
import com.solnevik.watcher.datasource.ApiDataSource;
import com.solnevik.watcher.datasource.LocalDataSource;
import com.solnevik.watcher.pages.camera.CameraActivity;
import com.solnevik.watcher.pages.friend.AddFriendActivity;
import com.solnevik.watcher.pages.friend.ContactInfoListActivity;
import com.solnevik.watcher.pages.friend.FriendInfoActivity;
import com.solnevik.watcher.pages.friend.FriendRequestDetailActivity;
import com.solnevik.watcher.pages.friend.FriendRequestListActivity;
import com.solnevik.watcher.pages.friend.viewmodel.AddFriendViewModel;
import com.solnevik.watcher.pages.friend.viewmodel.AddFriendViewModelModule;
import com.solnevik.watcher.pages.friend.viewmodel.FriendInfoViewModel;
import com.solnevik.watcher.pages.friend.viewmodel.FriendInfoViewModelModule;
import com.solnevik.watcher.pages.friend.viewmodel.FriendRequestDetailViewModel;
import com.solnevik.watcher.pages.friend.viewmodel.FriendRequestDetailViewModelModule;
import com.solnevik.watcher.pages.friend.viewmodel.FriendRequestListViewModel;
import com.solnevik.watcher.pages.friend.viewmodel.FriendRequestListViewModelModule;
import com.solnevik.watcher.pages.friend.viewmodel.MyFriendViewModel;
import com.solnevik.watcher.pages.friend.viewmodel.MyFriendViewModelModule;
import com.solnevik.watcher.pages.im.ChatDetailActivity;
import com.solnevik.watcher.pages.im.MsgListFragment;
import com.solnevik.watcher.pages.im.viewmodel.ChatDetailViewModel;
import com.solnevik.watcher.pages.im.viewmodel.ChatDetailViewModelModule;
import com.solnevik.watcher.pages.login.LoginActivity;
import com.solnevik.watcher.pages.login.viewmodel.LoginPhoneViewModel;
import com.solnevik.watcher.pages.login.viewmodel.LoginPhoneViewModelModule;
import com.solnevik.watcher.pages.login.viewmodel.LoginSmsViewModel;
import com.solnevik.watcher.pages.login.viewmodel.LoginSmsViewModelModule;
import com.solnevik.watcher.pages.login.viewmodel.LoginViewModel;
import com.solnevik.watcher.pages.login.viewmodel.LoginViewModelModule;
import com.solnevik.watcher.pages.main.MainActivity;
import com.solnevik.watcher.pages.privacy.PrivacySettingsActivity;
import com.solnevik.watcher.pages.privacy.dialog.FriendPrivacySettingsDialog;
import com.solnevik.watcher.pages.privacy.viewmodel.FriendPrivacySettingsDialogViewModel;
import com.solnevik.watcher.pages.privacy.viewmodel.FriendPrivacySettingsDialogViewModelModule;
import com.solnevik.watcher.pages.privacy.viewmodel.PrivacySettingsViewModel;
import com.solnevik.watcher.pages.privacy.viewmodel.PrivacySettingsViewModelModule;
import com.solnevik.watcher.pages.todo.TodoActivity;
import com.solnevik.watcher.pages.todo.TodoFragment;
import com.solnevik.watcher.pages.todo.dialog.EditTodoDialog;
import com.solnevik.watcher.pages.todo.viewmodel.EditTodoViewModel;
import com.solnevik.watcher.pages.todo.viewmodel.EditTodoViewModelModule;
import com.solnevik.watcher.pages.todo.viewmodel.TodoViewModel;
import com.solnevik.watcher.pages.todo.viewmodel.TodoViewModelModule;
import com.solnevik.watcher.pages.track.TrackRecordActivity;
import com.solnevik.watcher.pages.user.BindPhoneActivity;
import com.solnevik.watcher.pages.user.BindPhoneBySmsActivity;
import com.solnevik.watcher.pages.user.ImproveUserInfoActivity;
import com.solnevik.watcher.pages.user.UserInfoEditActivity;
import com.solnevik.watcher.pages.user.viewmodel.BindPhoneBySmsViewModel;
import com.solnevik.watcher.pages.user.viewmodel.BindPhoneBySmsViewModelModule;
import com.solnevik.watcher.pages.user.viewmodel.BindPhoneViewModel;
import com.solnevik.watcher.pages.user.viewmodel.BindPhoneViewModelModule;
import com.solnevik.watcher.pages.user.viewmodel.ImproveUserInfoViewModel;
import com.solnevik.watcher.pages.user.viewmodel.ImproveUserInfoViewModelModule;
import com.solnevik.watcher.pages.user.viewmodel.UserInfoEditViewModel;
import com.solnevik.watcher.pages.user.viewmodel.UserInfoEditViewModelModule;
import com.solnevik.watcher.repository.FriendRepository;
import com.solnevik.watcher.repository.LoginRepository;
import com.solnevik.watcher.repository.PrivacyRepository;
import com.solnevik.watcher.repository.TodoRepository;
import com.solnevik.watcher.repository.UserRepository;
import com.solnevik.watcher.web.CommonWebActivity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import http.HttpModule;
import http.HttpModule_ProvideApiServiceFactory;
import http.HttpModule_ProvideOkHttpClientFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Holds no state itself. builder() starts the chain, and each component level is a nested class
 * that its parent's builder constructs directly.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Returns a new, independent Builder on each call. Two builders yield two SingletonCImpl graphs,
   * each with its own cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Required: build() refuses to run while this is still null.
     */
    public ApplicationContextModule applicationContextModule;

    /**
     * Optional: build() substitutes a new HttpModule when none was set.
     */
    public HttpModule httpModule;

    public Builder() {
    }

    /**
     * Passing null throws here at once, rather than later in build(), and leaves any module set
     * earlier in place.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * A non-null module given here replaces the default that build() would otherwise create. It is
     * the instance that SingletonCImpl's SwitchingProvider cases 1 and 2 later receive.
     */
    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }

    /**
     * Checks the context module first, so a missing one fails even when httpModule was set. It
     * then fills in the default HTTP module and constructs SingletonCImpl, whose providers are
     * created but not yet invoked. Calling build() twice gives two separate singleton graphs that
     * share the same module objects.
     */
    public AppComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Once defaulted here the field stays set, so a second build() reuses this same HttpModule
      // instance instead of making another.
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new SingletonCImpl(applicationContextModule, httpModule);
    }
  }

  /**
   * Builds one ActivityCImpl per activity. The activity has to be passed through activity() before
   * build().
   */
  public static final class ActivityCBuilder implements AppComponents.ActivityC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until activity() is called with a non-null value; build() checks it.
     */
    public Activity activity;

    /**
     * Called by ActivityRetainedCImpl.activityComponentBuilder(), which passes its own retained
     * component so the new activity component links back to it.
     */
    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Throws on null before assigning, so an activity stored by an earlier call stays in place.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each build() call creates a separate ActivityCImpl, even for the same activity object.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Per-activity component. It keeps its two parents and itself, answers view model queries for
   * the activity, and creates fragment and view builders that pass all three down.
   */
  public static final class ActivityCImpl extends AppComponents.ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference handed to child builders alongside the parent links, so children reach this
     * component the same way they reach the others.
     */
    public final ActivityCImpl activityCImpl = this;

    /**
     * Stores only the two parent components; nothing is built eagerly here.
     */
    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void inject(AddFriendActivity addFriendActivity) {
    }

    @Override
    public void injectBindPhoneActivity(BindPhoneActivity bindPhoneActivity) {
    }

    @Override
    public void injectBindPhoneBySmsActivity(
        BindPhoneBySmsActivity bindPhoneBySmsActivity) {
    }

    @Override
    public void injectCameraActivity(CameraActivity cameraActivity) {
    }

    @Override
    public void inject(ChatDetailActivity chatDetailActivity) {
    }

    @Override
    public void inject(CommonWebActivity commonWebActivity) {
    }

    @Override
    public void inject(
        ContactInfoListActivity contactInfoListActivity) {
    }

    @Override
    public void inject(FriendInfoActivity friendInfoActivity) {
    }

    @Override
    public void inject(
        FriendRequestDetailActivity friendRequestDetailActivity) {
    }

    @Override
    public void inject(
        FriendRequestListActivity friendRequestListActivity) {
    }

    @Override
    public void injectImproveUserInfoActivity(ImproveUserInfoActivity improveUserInfoActivity) {
    }

    @Override
    public void inject(LoginActivity loginActivity) {
    }

    @Override
    public void inject(MainActivity mainActivity) {
    }

    @Override
    public void inject(
        PrivacySettingsActivity privacySettingsActivity) {
    }

    @Override
    public void inject(TodoActivity todoActivity) {
    }

    @Override
    public void injectTrackRecordActivity(TrackRecordActivity trackRecordActivity) {
    }

    @Override
    public void injectUserInfoEditActivity(UserInfoEditActivity userInfoEditActivity) {
    }

    /**
     * One entry per view model, seventeen in all. The size passed to newMapBuilder(17) should grow
     * with the list when a view model is added. Every value comes from the key module of that view
     * model's module.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(17)
          .put(ViewModelKeys.ADD_FRIEND_VIEW_MODEL, AddFriendViewModelModule.AddFriendViewModelFlagModule.provide())
          .put(ViewModelKeys.BIND_PHONE_BY_SMS_VIEW_MODEL, BindPhoneBySmsViewModelModule.BindPhoneBySmsFeatureModule.provideFeatureEnabled())
          .put(ViewModelKeys.BIND_PHONE_VIEW_MODEL, BindPhoneViewModelModule.BindPhoneViewModelFeatureModule.provideFeatureEnabled())
          .put(ViewModelKeys.CHAT_DETAIL_VIEW_MODEL, ChatDetailViewModelModule.ViewModelFlagModule.provideEnabled())
          .put(ViewModelKeys.EDIT_TODO_VIEW_MODEL, EditTodoViewModelModule.EditTodoViewModelKeyModule.provideEditTodoViewModelKey())
          .put(ViewModelKeys.FRIEND_INFO_VIEW_MODEL, FriendInfoViewModelModule.FriendInfoViewModelFlagModule.provide())
          .put(ViewModelKeys.FRIEND_PRIVACY_SETTINGS_DIALOG_VIEW_MODEL, FriendPrivacySettingsDialogViewModelModule.ProvidesFlagModule.provideFlag())
          .put(ViewModelKeys.FRIEND_REQUEST_DETAIL_VIEW_MODEL, FriendRequestDetailViewModelModule.FriendRequestDetailViewModelFlagModule.provide())
          .put(ViewModelKeys.FRIEND_REQUEST_LIST_VIEW_MODEL, FriendRequestListViewModelModule.FriendRequestListViewModelFlagModule.provide())
          .put(ViewModelKeys.IMPROVE_USER_INFO_VIEW_MODEL, ImproveUserInfoViewModelModule.ImproveUserInfoFeatureModule.provideFeatureEnabled())
          .put(ViewModelKeys.LOGIN_PHONE_VIEW_MODEL, LoginPhoneViewModelModule.LoginPhoneKeyModule.provideIsEnabled())
          .put(ViewModelKeys.LOGIN_SMS_VIEW_MODEL, LoginSmsViewModelModule.LoginSmsKeyModule.provideIsEnabled())
          .put(ViewModelKeys.LOGIN_VIEW_MODEL, LoginViewModelModule.LoginKeyModule.provideIsEnabled())
          .put(ViewModelKeys.MY_FRIEND_VIEW_MODEL, MyFriendViewModelModule.MyFriendViewModelFlagModule.provide())
          .put(ViewModelKeys.PRIVACY_SETTINGS_VIEW_MODEL, PrivacySettingsViewModelModule.ProvidesFlagModule.provideFlag())
          .put(ViewModelKeys.TODO_VIEW_MODEL, TodoViewModelModule.TodoViewModelKeyModule.provideTodoViewModelKey())
          .put(ViewModelKeys.USER_INFO_EDIT_VIEW_MODEL, UserInfoEditViewModelModule.UserInfoEditFeatureModule.provideFeatureEnabled())
          .build());
    }

    /**
     * Pairs the key map from getViewModelKeys() with a fresh ViewModelCBuilder.
     * FragmentCImpl.getHiltInternalFactoryFactory() returns this same result, so a fragment sees
     * exactly its activity's view models.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new key map and a new ViewModelCBuilder on every call. The builder carries the
      // same singleton and retained components, so view models made through it draw on the same
      // cached singleton repositories.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a fresh builder on each call, so values set on one builder are never seen by
      // another.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The fragment builder receives this activity component, which links every fragment
      // component built from it back to this activity.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views built this way link to the activity but not to any fragment.
      // ViewWithFragmentCBuilder covers views inside fragments.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    // Class names of the view models, used as lazy class keys.
    @IdentifierNameString
    public static final class ViewModelKeys {
      /**
       * Each value must equal the class's fully qualified name and match the same-named constant
       * in ViewModelCImpl.ViewModelKeys. The key set here and the provider map there are looked up
       * with the same class.
       */
      public static String ADD_FRIEND_VIEW_MODEL = "com.solnevik.watcher.pages.friend.viewmodel.AddFriendViewModel";

      public static String BIND_PHONE_BY_SMS_VIEW_MODEL = "com.solnevik.watcher.pages.user.viewmodel.BindPhoneBySmsViewModel";

      public static String BIND_PHONE_VIEW_MODEL = "com.solnevik.watcher.pages.user.viewmodel.BindPhoneViewModel";

      public static String CHAT_DETAIL_VIEW_MODEL = "com.solnevik.watcher.pages.im.viewmodel.ChatDetailViewModel";

      public static String EDIT_TODO_VIEW_MODEL = "com.solnevik.watcher.pages.todo.viewmodel.EditTodoViewModel";

      public static String FRIEND_INFO_VIEW_MODEL = "com.solnevik.watcher.pages.friend.viewmodel.FriendInfoViewModel";

      public static String FRIEND_PRIVACY_SETTINGS_DIALOG_VIEW_MODEL = "com.solnevik.watcher.pages.privacy.viewmodel.FriendPrivacySettingsDialogViewModel";

      public static String FRIEND_REQUEST_DETAIL_VIEW_MODEL = "com.solnevik.watcher.pages.friend.viewmodel.FriendRequestDetailViewModel";

      public static String FRIEND_REQUEST_LIST_VIEW_MODEL = "com.solnevik.watcher.pages.friend.viewmodel.FriendRequestListViewModel";

      public static String IMPROVE_USER_INFO_VIEW_MODEL = "com.solnevik.watcher.pages.user.viewmodel.ImproveUserInfoViewModel";

      public static String LOGIN_PHONE_VIEW_MODEL = "com.solnevik.watcher.pages.login.viewmodel.LoginPhoneViewModel";

      public static String LOGIN_SMS_VIEW_MODEL = "com.solnevik.watcher.pages.login.viewmodel.LoginSmsViewModel";

      public static String LOGIN_VIEW_MODEL = "com.solnevik.watcher.pages.login.viewmodel.LoginViewModel";

      public static String MY_FRIEND_VIEW_MODEL = "com.solnevik.watcher.pages.friend.viewmodel.MyFriendViewModel";

      public static String PRIVACY_SETTINGS_VIEW_MODEL = "com.solnevik.watcher.pages.privacy.viewmodel.PrivacySettingsViewModel";

      public static String TODO_VIEW_MODEL = "com.solnevik.watcher.pages.todo.viewmodel.TodoViewModel";

      public static String USER_INFO_EDIT_VIEW_MODEL = "com.solnevik.watcher.pages.user.viewmodel.UserInfoEditViewModel";

      /**
       * Each field of a view model's type ties that class to its string constant above, one field
       * per key.
       */
      @KeepFieldType
      public AddFriendViewModel addFriendViewModel;

      @KeepFieldType
      public BindPhoneBySmsViewModel bindPhoneBySmsViewModel;

      @KeepFieldType
      public BindPhoneViewModel bindPhoneViewModel;

      @KeepFieldType
      public ChatDetailViewModel chatDetailViewModel;

      @KeepFieldType
      public EditTodoViewModel editTodoViewModel;

      @KeepFieldType
      public FriendInfoViewModel friendInfoViewModel;

      @KeepFieldType
      public FriendPrivacySettingsDialogViewModel friendPrivacySettingsDialogViewModel;

      @KeepFieldType
      public FriendRequestDetailViewModel friendRequestDetailViewModel;

      @KeepFieldType
      public FriendRequestListViewModel friendRequestListViewModel;

      @KeepFieldType
      public ImproveUserInfoViewModel improveUserInfoViewModel;

      @KeepFieldType
      public LoginPhoneViewModel loginPhoneViewModel;

      @KeepFieldType
      public LoginSmsViewModel loginSmsViewModel;

      @KeepFieldType
      public LoginViewModel loginViewModel;

      @KeepFieldType
      public MyFriendViewModel myFriendViewModel;

      @KeepFieldType
      public PrivacySettingsViewModel privacySettingsViewModel;

      @KeepFieldType
      public TodoViewModel todoViewModel;

      @KeepFieldType
      public UserInfoEditViewModel userInfoEditViewModel;
    }
  }

  /**
   * Builds one FragmentCImpl per fragment. The fragment has to be passed through fragment() before
   * build().
   */
  public static final class FragmentCBuilder implements AppComponents.FragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Null until fragment() is called with a non-null value; build() throws while it is still
     * null.
     */
    public Fragment fragment;

    /**
     * Receives the activity component from ActivityCImpl.fragmentComponentBuilder(), so every
     * fragment component knows the activity it belongs to.
     */
    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AppComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Per-fragment component. It holds all three ancestors and itself, and offers a builder for
   * views that live inside the fragment.
   */
  public static final class FragmentCImpl extends AppComponents.FragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl = this;

    /**
     * Stores the three ancestor components as given; nothing is built eagerly.
     */
    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectEditTodoDialog(EditTodoDialog editTodoDialog) {
    }

    @Override
    public void inject(MsgListFragment msgListFragment) {
    }

    @Override
    public void inject(TodoFragment todoFragment) {
    }

    @Override
    public void inject(
        FriendPrivacySettingsDialog friendPrivacySettingsDialog) {
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component on, so the view component knows both its activity and its
      // fragment.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Asks the activity each time, so every call yields a new factory, newly keyed, for the same
      // seventeen view models.
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }

  /**
   * Builder for a view component tied only to an activity; view() must be called before build().
   */
  public static final class ViewCBuilder implements AppComponents.ViewC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Null until view() succeeds with a non-null view.
     */
    public View view;

    public ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Every build() call creates a separate ViewCImpl, even for the same view.
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Leaf component for a view. It keeps references to the singleton, retained and activity
   * components and builds nothing of its own.
   */
  public static final class ViewCImpl extends AppComponents.ViewC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Leaf component for a view inside a fragment. Like ViewCImpl it holds only its ancestors, which
   * here include the fragment component.
   */
  public static final class ViewFragmentCImpl extends AppComponents.ViewWithFragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public final ViewFragmentCImpl viewFragmentCImpl = this;

    public ViewFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Builder used by FragmentCImpl.viewWithFragmentComponentBuilder(). Unlike ViewCBuilder it
   * carries the fragment component as a fourth parent.
   */
  public static final class ViewWithFragmentCBuilder implements AppComponents.ViewWithFragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public View view;

    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AppComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Produces a ViewFragmentCImpl rather than a ViewCImpl, so the result is the fragment-aware
      // view component type.
      return new ViewFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Both the SavedStateHandle and the lifecycle object go straight into ViewModelCImpl. Set both,
   * through savedStateHandle() and viewModelLifecycle(), before build(); neither has a default.
   */
  public static final class ViewModelCBuilder implements AppComponents.ViewModelC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until savedStateHandle() is called with a non-null handle.
     */
    public SavedStateHandle savedStateHandle;

    /**
     * Null until viewModelLifecycle() is called with a non-null value.
     */
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public AppComponents.ViewModelC build() {
      // The handle is checked before the lifecycle, so when both are missing the error names
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Component for one view model request. Its constructor creates seventeen unscoped providers,
   * and it exposes them through getHiltViewModelMap(), keyed by class name.
   */
  public static final class ViewModelCImpl extends AppComponents.ViewModelC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * initialize() fills these fields. Declaration order differs from id order:
     * bindPhoneViewModelProvider is declared before bindPhoneBySmsViewModelProvider, but gets id 2
     * against id 1.
     */
    public dagger.internal.Provider<AddFriendViewModel> addFriendViewModelProvider;

    public dagger.internal.Provider<BindPhoneViewModel> bindPhoneViewModelProvider;

    public dagger.internal.Provider<BindPhoneBySmsViewModel> bindPhoneBySmsViewModelProvider;

    public dagger.internal.Provider<ChatDetailViewModel> chatDetailViewModelProvider;

    public dagger.internal.Provider<EditTodoViewModel> editTodoViewModelProvider;

    public dagger.internal.Provider<FriendInfoViewModel> friendInfoViewModelProvider;

    public dagger.internal.Provider<FriendPrivacySettingsDialogViewModel> friendPrivacySettingsDialogViewModelProvider;

    public dagger.internal.Provider<FriendRequestDetailViewModel> friendRequestDetailViewModelProvider;

    public dagger.internal.Provider<FriendRequestListViewModel> friendRequestListViewModelProvider;

    public dagger.internal.Provider<ImproveUserInfoViewModel> improveUserInfoViewModelProvider;

    public dagger.internal.Provider<LoginPhoneViewModel> loginPhoneViewModelProvider;

    public dagger.internal.Provider<LoginSmsViewModel> loginSmsViewModelProvider;

    public dagger.internal.Provider<LoginViewModel> loginViewModelProvider;

    public dagger.internal.Provider<MyFriendViewModel> myFriendViewModelProvider;

    public dagger.internal.Provider<PrivacySettingsViewModel> privacySettingsViewModelProvider;

    public dagger.internal.Provider<TodoViewModel> todoViewModelProvider;

    public dagger.internal.Provider<UserInfoEditViewModel> userInfoEditViewModelProvider;

    /**
     * Calls initialize() last, after both parent links are stored. Every SwitchingProvider created
     * there receives singletonCImpl as an argument, and it would be null if initialize() ran
     * first.
     */
    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    // A new repository is built for every view model that asks for one.
    public final FriendRepository friendRepository() {
      // Reads the cached ApiDataSource and LocalDataSource from the singleton. The
      // FriendRepository objects are distinct, but they all share those two data sources.
      return new FriendRepository(singletonCImpl.apiDataSource.get(), singletonCImpl.localDataSource.get());
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each provider carries the id that SwitchingProvider.get() switches on. None is wrapped in
      // DoubleCheck, so every get() builds a new view model. For example,
      // addFriendViewModelProvider.get() runs case 0 and creates an AddFriendViewModel with a
      // fresh FriendRepository and the singleton PrivacyRepository.
      this.addFriendViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.bindPhoneBySmsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.bindPhoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.chatDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.editTodoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.friendInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.friendPrivacySettingsDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.friendRequestDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.friendRequestListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.improveUserInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.loginPhoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.loginSmsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.myFriendViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.privacySettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.todoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      // The highest id, 16, is one below the count of 17 cases. A new view model needs the next id
      // here, a matching case in SwitchingProvider.get(), and entries in both key maps.
      this.userInfoEditViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
    }

    /**
     * The raw Provider casts let each typed provider field go into one map whose values are
     * Provider<ViewModel>. This map and the one in ActivityCImpl.getViewModelKeys() must list the same keys.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // Each call builds a new map but reuses the provider objects created in initialize(), so
      // repeated lookups reach the same provider instances.
      return LazyClassKeyMap.of(MapBuilder.<String, Provider<ViewModel>>newMapBuilder(17)
          .put(ViewModelKeys.ADD_FRIEND_VIEW_MODEL, ((Provider) addFriendViewModelProvider))
          .put(ViewModelKeys.BIND_PHONE_BY_SMS_VIEW_MODEL, ((Provider) bindPhoneBySmsViewModelProvider))
          .put(ViewModelKeys.BIND_PHONE_VIEW_MODEL, ((Provider) bindPhoneViewModelProvider))
          .put(ViewModelKeys.CHAT_DETAIL_VIEW_MODEL, ((Provider) chatDetailViewModelProvider))
          .put(ViewModelKeys.EDIT_TODO_VIEW_MODEL, ((Provider) editTodoViewModelProvider))
          .put(ViewModelKeys.FRIEND_INFO_VIEW_MODEL, ((Provider) friendInfoViewModelProvider))
          .put(ViewModelKeys.FRIEND_PRIVACY_SETTINGS_DIALOG_VIEW_MODEL, ((Provider) friendPrivacySettingsDialogViewModelProvider))
          .put(ViewModelKeys.FRIEND_REQUEST_DETAIL_VIEW_MODEL, ((Provider) friendRequestDetailViewModelProvider))
          .put(ViewModelKeys.FRIEND_REQUEST_LIST_VIEW_MODEL, ((Provider) friendRequestListViewModelProvider))
          .put(ViewModelKeys.IMPROVE_USER_INFO_VIEW_MODEL, ((Provider) improveUserInfoViewModelProvider))
          .put(ViewModelKeys.LOGIN_PHONE_VIEW_MODEL, ((Provider) loginPhoneViewModelProvider))
          .put(ViewModelKeys.LOGIN_SMS_VIEW_MODEL, ((Provider) loginSmsViewModelProvider))
          .put(ViewModelKeys.LOGIN_VIEW_MODEL, ((Provider) loginViewModelProvider))
          .put(ViewModelKeys.MY_FRIEND_VIEW_MODEL, ((Provider) myFriendViewModelProvider))
          .put(ViewModelKeys.PRIVACY_SETTINGS_VIEW_MODEL, ((Provider) privacySettingsViewModelProvider))
          .put(ViewModelKeys.TODO_VIEW_MODEL, ((Provider) todoViewModelProvider))
          .put(ViewModelKeys.USER_INFO_EDIT_VIEW_MODEL, ((Provider) userInfoEditViewModelProvider))
          .build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Returns an empty map on every call, so no view model is registered here for assisted
      // creation.
      return Collections.<Class<?>, Object>emptyMap();
    }

    // Class names of the view models, used as lazy class keys.
    @IdentifierNameString
    public static final class ViewModelKeys {
      /**
       * Same strings as ActivityCImpl.ViewModelKeys. The two classes are separate, so a renamed
       * view model must be updated in both.
       */
      public static String ADD_FRIEND_VIEW_MODEL = "com.solnevik.watcher.pages.friend.viewmodel.AddFriendViewModel";

      public static String BIND_PHONE_BY_SMS_VIEW_MODEL = "com.solnevik.watcher.pages.user.viewmodel.BindPhoneBySmsViewModel";

      public static String BIND_PHONE_VIEW_MODEL = "com.solnevik.watcher.pages.user.viewmodel.BindPhoneViewModel";

      public static String CHAT_DETAIL_VIEW_MODEL = "com.solnevik.watcher.pages.im.viewmodel.ChatDetailViewModel";

      public static String EDIT_TODO_VIEW_MODEL = "com.solnevik.watcher.pages.todo.viewmodel.EditTodoViewModel";

      public static String FRIEND_INFO_VIEW_MODEL = "com.solnevik.watcher.pages.friend.viewmodel.FriendInfoViewModel";

      public static String FRIEND_PRIVACY_SETTINGS_DIALOG_VIEW_MODEL = "com.solnevik.watcher.pages.privacy.viewmodel.FriendPrivacySettingsDialogViewModel";

      public static String FRIEND_REQUEST_DETAIL_VIEW_MODEL = "com.solnevik.watcher.pages.friend.viewmodel.FriendRequestDetailViewModel";

      public static String FRIEND_REQUEST_LIST_VIEW_MODEL = "com.solnevik.watcher.pages.friend.viewmodel.FriendRequestListViewModel";

      public static String IMPROVE_USER_INFO_VIEW_MODEL = "com.solnevik.watcher.pages.user.viewmodel.ImproveUserInfoViewModel";

      public static String LOGIN_PHONE_VIEW_MODEL = "com.solnevik.watcher.pages.login.viewmodel.LoginPhoneViewModel";

      public static String LOGIN_SMS_VIEW_MODEL = "com.solnevik.watcher.pages.login.viewmodel.LoginSmsViewModel";

      public static String LOGIN_VIEW_MODEL = "com.solnevik.watcher.pages.login.viewmodel.LoginViewModel";

      public static String MY_FRIEND_VIEW_MODEL = "com.solnevik.watcher.pages.friend.viewmodel.MyFriendViewModel";

      public static String PRIVACY_SETTINGS_VIEW_MODEL = "com.solnevik.watcher.pages.privacy.viewmodel.PrivacySettingsViewModel";

      public static String TODO_VIEW_MODEL = "com.solnevik.watcher.pages.todo.viewmodel.TodoViewModel";

      public static String USER_INFO_EDIT_VIEW_MODEL = "com.solnevik.watcher.pages.user.viewmodel.UserInfoEditViewModel";

      @KeepFieldType
      public AddFriendViewModel addFriendViewModel;

      @KeepFieldType
      public BindPhoneBySmsViewModel bindPhoneBySmsViewModel;

      @KeepFieldType
      public BindPhoneViewModel bindPhoneViewModel;

      @KeepFieldType
      public ChatDetailViewModel chatDetailViewModel;

      @KeepFieldType
      public EditTodoViewModel editTodoViewModel;

      @KeepFieldType
      public FriendInfoViewModel friendInfoViewModel;

      @KeepFieldType
      public FriendPrivacySettingsDialogViewModel friendPrivacySettingsDialogViewModel;

      @KeepFieldType
      public FriendRequestDetailViewModel friendRequestDetailViewModel;

      @KeepFieldType
      public FriendRequestListViewModel friendRequestListViewModel;

      @KeepFieldType
      public ImproveUserInfoViewModel improveUserInfoViewModel;

      @KeepFieldType
      public LoginPhoneViewModel loginPhoneViewModel;

      @KeepFieldType
      public LoginSmsViewModel loginSmsViewModel;

      @KeepFieldType
      public LoginViewModel loginViewModel;

      @KeepFieldType
      public MyFriendViewModel myFriendViewModel;

      @KeepFieldType
      public PrivacySettingsViewModel privacySettingsViewModel;

      @KeepFieldType
      public TodoViewModel todoViewModel;

      @KeepFieldType
      public UserInfoEditViewModel userInfoEditViewModel;
    }

    /**
     * One class stands in for seventeen providers. The id chosen in initialize() selects which
     * constructor get() calls, and the unchecked cast to T holds only while each id is paired with
     * a field of the matching type.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      /**
       * Valid range is 0 to 16; any other value makes get() throw AssertionError.
       */
      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The arguments come from two sources. viewModelCImpl.friendRepository() gives a new
        // FriendRepository per call, while singletonCImpl fields give one cached object per
        // SingletonCImpl; the singleton field named friendRepository holds a PrivacyRepository.
        switch (id) {
          case 0: // com.solnevik.watcher.pages.friend.viewmodel.AddFriendViewModel
          // Argument order follows the constructor: the new FriendRepository first, the cached
          // PrivacyRepository second.
          return (T) new AddFriendViewModel(viewModelCImpl.friendRepository(), singletonCImpl.friendRepository.get());

          case 1: // com.solnevik.watcher.pages.user.viewmodel.BindPhoneBySmsViewModel
          // userRepository on the singleton supplies the cached LoginRepository, so both
          // phone-binding view models share one instance.
          return (T) new BindPhoneBySmsViewModel(singletonCImpl.userRepository.get());

          case 2: // com.solnevik.watcher.pages.user.viewmodel.BindPhoneViewModel
          return (T) new BindPhoneViewModel(singletonCImpl.userRepository.get());

          case 3: // com.solnevik.watcher.pages.im.viewmodel.ChatDetailViewModel
          // Takes only a new FriendRepository and no singleton repository.
          return (T) new ChatDetailViewModel(viewModelCImpl.friendRepository());

          case 4: // com.solnevik.watcher.pages.todo.viewmodel.EditTodoViewModel
          return (T) new EditTodoViewModel(singletonCImpl.todoRepository.get());

          case 5: // com.solnevik.watcher.pages.friend.viewmodel.FriendInfoViewModel
          return (T) new FriendInfoViewModel(viewModelCImpl.friendRepository(), singletonCImpl.friendRepository.get());

          case 6: // com.solnevik.watcher.pages.privacy.viewmodel.FriendPrivacySettingsDialogViewModel
          // Here the order is reversed: the cached PrivacyRepository comes first and the new
          // FriendRepository second.
          return (T) new FriendPrivacySettingsDialogViewModel(singletonCImpl.friendRepository.get(), viewModelCImpl.friendRepository());

          case 7: // com.solnevik.watcher.pages.friend.viewmodel.FriendRequestDetailViewModel
          return (T) new FriendRequestDetailViewModel(viewModelCImpl.friendRepository(), singletonCImpl.friendRepository.get());

          case 8: // com.solnevik.watcher.pages.friend.viewmodel.FriendRequestListViewModel
          return (T) new FriendRequestListViewModel(viewModelCImpl.friendRepository(), singletonCImpl.friendRepository.get());

          case 9: // com.solnevik.watcher.pages.user.viewmodel.ImproveUserInfoViewModel
          // profileRepository supplies the cached UserRepository.
          return (T) new ImproveUserInfoViewModel(singletonCImpl.profileRepository.get());

          case 10: // com.solnevik.watcher.pages.login.viewmodel.LoginPhoneViewModel
          // The three login view models in cases 10 to 12 each get the same cached LoginRepository
          // from userRepository.
          return (T) new LoginPhoneViewModel(singletonCImpl.userRepository.get());

          case 11: // com.solnevik.watcher.pages.login.viewmodel.LoginSmsViewModel
          return (T) new LoginSmsViewModel(singletonCImpl.userRepository.get());

          case 12: // com.solnevik.watcher.pages.login.viewmodel.LoginViewModel
          return (T) new LoginViewModel(singletonCImpl.userRepository.get());

          case 13: // com.solnevik.watcher.pages.friend.viewmodel.MyFriendViewModel
          // Receives a FriendRepository of its own, distinct from those built for any other view
          // model.
          return (T) new MyFriendViewModel(viewModelCImpl.friendRepository());

          case 14: // com.solnevik.watcher.pages.privacy.viewmodel.PrivacySettingsViewModel
          // Only the cached PrivacyRepository is passed, with no FriendRepository.
          return (T) new PrivacySettingsViewModel(singletonCImpl.friendRepository.get());

          case 15: // com.solnevik.watcher.pages.todo.viewmodel.TodoViewModel
          return (T) new TodoViewModel(singletonCImpl.todoRepository.get());

          case 16: // com.solnevik.watcher.pages.user.viewmodel.UserInfoEditViewModel
          // Needs both the cached UserRepository and the cached LoginRepository. If neither has
          // been built yet, the first call runs the ApiDataSource chain, and the second reuses
          // that chain's results.
          return (T) new UserInfoEditViewModel(singletonCImpl.profileRepository.get(), singletonCImpl.userRepository.get());

          // Reached only for an id outside 0 to 16, with the id as the error's message.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds the retained component. The holder object has to be set through savedStateHandleHolder() before build().
   */
  public static final class ActivityRetainedCBuilder implements AppComponents.ActivityRetainedC.Builder {
    public final SingletonCImpl singletonCImpl;

    /**
     * Null until savedStateHandleHolder() is called with a non-null holder.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Created by SingletonCImpl.retainedComponentBuilder(), a new one per request.
     */
    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public AppComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // The holder goes to the component's constructor and from there to initialize().
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Every ActivityCBuilder returned from activityComponentBuilder() shares this instance, so all activity components made
   * from it share its lifecycle provider.
   */
  public static final class ActivityRetainedCImpl extends AppComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Filled in initialize(). Because of DoubleCheck, the first get() creates the lifecycle and
     * later calls return that same object.
     */
    public dagger.internal.Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Runs after singletonCImpl is set, so the SwitchingProvider receives a non-null singleton.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The lifecycle object comes from the single case 0. getActivityRetainedLifecycle() always reads through this one
      // wrapped provider.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Two calls on one retained component return the same object; separate retained components
      // each get their own.
      return activityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder, but all of them carry this same retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Single-case provider: 0 is the only valid id, so it only ever yields the lifecycle.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // Calls the Hilt lifecycle factory directly, with no arguments from either component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 ends up here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds a service component. The service has to be passed through service() before build().
   */
  public static final class ServiceCBuilder implements AppComponents.ServiceC.Builder {
    public final SingletonCImpl singletonCImpl;

    /**
     * Null until service() is called with a non-null service.
     */
    public Service service;

    /**
     * Created fresh by SingletonCImpl.serviceComponentBuilder() on each call.
     */
    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AppComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service-level component holding only the singleton link; it builds nothing of its own.
   */
  public static final class ServiceCImpl extends AppComponents.ServiceC {
    public final SingletonCImpl singletonCImpl;

    public final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Root of the graph. It holds the two modules and eight cached providers that every lower
   * component reaches through its singletonCImpl field.
   */
  public static final class SingletonCImpl extends AppComponents.SingletonC {
    /**
     * Read by SwitchingProvider cases 1 and 2 when the HTTP client and API service are first
     * built.
     */
    public final HttpModule httpModule;

    /**
     * Read by case 3 to supply the application context for LocalDataSource.
     */
    public final ApplicationContextModule applicationContextModule;

    public final SingletonCImpl singletonCImpl = this;

    /**
     * initialize() sets all eight providers and wraps each in DoubleCheck, so once an object is
     * created it is returned on every later get().
     */
    public dagger.internal.Provider<OkHttpClient> okHttpClient;

    /**
     * Holds the ApiService that HttpModule builds from the cached client.
     */
    public dagger.internal.Provider<ApiService> retrofit;

    public dagger.internal.Provider<ApiDataSource> apiDataSource;

    public dagger.internal.Provider<LocalDataSource> localDataSource;

    /**
     * Field names do not always match their types: friendRepository holds a PrivacyRepository,
     * userRepository a LoginRepository, and profileRepository a UserRepository.
     */
    public dagger.internal.Provider<PrivacyRepository> friendRepository;

    public dagger.internal.Provider<LoginRepository> userRepository;

    public dagger.internal.Provider<TodoRepository> todoRepository;

    public dagger.internal.Provider<UserRepository> profileRepository;

    /**
     * Stores both modules before initialize(), because the providers read them through
     * singletonCImpl only when get() runs.
     */
    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        HttpModule httpModuleParam) {
      this.httpModule = httpModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam, httpModuleParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ApplicationContextModule applicationContextModuleParam,
        final HttpModule httpModuleParam) {
      this.okHttpClient = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      this.retrofit = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      this.apiDataSource = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      this.localDataSource = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      this.friendRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      this.userRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      this.todoRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      // The ids 0 to 7 must match the cases in SwitchingProvider.get(). A mismatched id shows up
      // as a ClassCastException where the value is used, not here.
      this.profileRepository = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
    }

    @Override
    public void injectApp(App app) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Every call gives a new builder and so, after build(), a new retained component with its
      // own lifecycle.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set on every call, so this graph adds no entries to it.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Gives a new builder per call; each ServiceCImpl built from it shares this singleton.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Provider for the eight singleton bindings. The id selects the branch in get(), and the
     * DoubleCheck around each instance serves later calls from the cached value.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dependencies are pulled through the other cached providers, never constructed inline, so
        // every repository shares one ApiDataSource and one HTTP client.
        switch (id) {
          case 0: // com.solnevik.watcher.datasource.ApiDataSource
          // The first use pulls in the ApiService and, through it, the OkHttpClient.
          return (T) new ApiDataSource(singletonCImpl.retrofit.get());

          case 1: // api.ApiService
          // Passes the stored module instance, so a module supplied to Builder.httpModule()
          // decides how the service is built.
          return (T) HttpModule_ProvideApiServiceFactory.provideApiService(singletonCImpl.httpModule, singletonCImpl.okHttpClient.get());

          case 2: // okhttp3.OkHttpClient
          // Needs only the module; nothing else in this graph feeds the client.
          return (T) HttpModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.httpModule);

          case 3: // com.solnevik.watcher.datasource.LocalDataSource
          // The context comes from ApplicationContextModule, and because of DoubleCheck this case
          // runs once per singleton graph.
          return (T) new LocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.solnevik.watcher.repository.PrivacyRepository
          // Cases 4 to 7 each receive the same cached ApiDataSource, so whichever runs first also
          // triggers cases 0, 1 and 2.
          return (T) new PrivacyRepository(singletonCImpl.apiDataSource.get());

          case 5: // com.solnevik.watcher.repository.LoginRepository
          return (T) new LoginRepository(singletonCImpl.apiDataSource.get());

          case 6: // com.solnevik.watcher.repository.TodoRepository
          return (T) new TodoRepository(singletonCImpl.apiDataSource.get());

          case 7: // com.solnevik.watcher.repository.UserRepository
          return (T) new UserRepository(singletonCImpl.apiDataSource.get());

          // Any id above 7 or below 0 ends here.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
