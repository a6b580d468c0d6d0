package app.di;

import com.solnevik.watcher.App;
import com.solnevik.watcher.pages.friend.AddFriendActivityInjector;
import com.solnevik.watcher.pages.friend.ContactInfoListActivityInjector;
import com.solnevik.watcher.pages.friend.FriendInfoActivityInjector;
import com.solnevik.watcher.pages.friend.FriendRequestDetailActivityInjector;
import com.solnevik.watcher.pages.friend.FriendRequestListActivityInjector;
import com.solnevik.watcher.pages.friend.SearchFriendActivity;
import com.solnevik.watcher.pages.friend.SearchFriendActivityInjector;
import com.solnevik.watcher.pages.im.ChatDetailActivityInjector;
import com.solnevik.watcher.pages.im.MsgListFragmentInjector;
import com.solnevik.watcher.pages.login.LoginActivityInjector;
import com.solnevik.watcher.pages.login.dialog.LoginPhoneDialog;
import com.solnevik.watcher.pages.login.dialog.LoginPhoneDialogInjector;
import com.solnevik.watcher.pages.login.dialog.LoginSmsDialog;
import com.solnevik.watcher.pages.login.dialog.LoginSmsDialogInjector;
import com.solnevik.watcher.pages.main.MainActivitySubcomponent;
import com.solnevik.watcher.pages.privacy.PrivacySettingsSubcomponent;
import com.solnevik.watcher.pages.privacy.dialog.FriendPrivacySettingsDialogInjector;
import com.solnevik.watcher.pages.todo.TodoActivityComponent;
import com.solnevik.watcher.pages.todo.TodoFragmentComponent;
import com.solnevik.watcher.pages.todo.dialog.EditTodoDialog_GeneratedInjector;
import com.solnevik.watcher.pages.track.TrackRecordActivity_GeneratedInjector;
import com.solnevik.watcher.pages.user.BindPhoneActivity_GeneratedInjector;
import com.solnevik.watcher.pages.user.BindPhoneBySmsActivity_GeneratedInjector;
import com.solnevik.watcher.pages.user.ImproveUserInfoActivity_GeneratedInjector;
import com.solnevik.watcher.pages.user.UserInfoEditActivity_GeneratedInjector;
import com.solnevik.watcher.web.WebActivityEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The components that {@link DaggerAppComponent} implements: each one is the Hilt component of
 * its level, the entry points that the Hilt runtime reads from it, and the injectors that the
 * generated {@code Hilt_*} classes cast it to.
 */
public final class AppComponents {
  private AppComponents() {
  }

  public abstract static class SingletonC implements SingletonComponent, GeneratedComponent,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    public abstract void injectApp(App app);
  }

  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  public abstract static class ActivityC implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      di.CameraActivityInjector, AddFriendActivityInjector, ContactInfoListActivityInjector,
      FriendInfoActivityInjector, FriendRequestDetailActivityInjector,
      FriendRequestListActivityInjector, ChatDetailActivityInjector, LoginActivityInjector,
      MainActivitySubcomponent, PrivacySettingsSubcomponent, TodoActivityComponent,
      TrackRecordActivity_GeneratedInjector, BindPhoneActivity_GeneratedInjector,
      BindPhoneBySmsActivity_GeneratedInjector, ImproveUserInfoActivity_GeneratedInjector,
      UserInfoEditActivity_GeneratedInjector, WebActivityEntryPoint, SearchFriendActivityInjector {
    /** Nothing to inject; DaggerAppComponent leaves this activity out. */
    @Override
    public void injectSearchFriendActivity(SearchFriendActivity searchFriendActivity) {
    }

    public interface Builder extends ActivityComponentBuilder {
    }
  }

  public abstract static class FragmentC implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      MsgListFragmentInjector, TodoFragmentComponent, FriendPrivacySettingsDialogInjector,
      EditTodoDialog_GeneratedInjector, LoginPhoneDialogInjector, LoginSmsDialogInjector {
    /** Nothing to inject; DaggerAppComponent leaves these dialogs out. */
    @Override
    public void injectLoginPhoneDialog(LoginPhoneDialog loginPhoneDialog) {
    }

    @Override
    public void injectLoginSmsDialog(LoginSmsDialog loginSmsDialog) {
    }

    public interface Builder extends FragmentComponentBuilder {
    }
  }

  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    public interface Builder extends ViewComponentBuilder {
    }
  }

  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  public abstract static class ViewModelC implements ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    public interface Builder extends ServiceComponentBuilder {
    }
  }
}
