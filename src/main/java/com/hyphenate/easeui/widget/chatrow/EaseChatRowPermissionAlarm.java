/*
 * Renders a permission or alert notice card whose content is chosen by the message's integer
 * "type" attribute. onSetUpView maps each known type to a title, a category label, a description
 * and an icon. It clears all four for an unknown type and then resets the quote view. Send-state
 * callbacks toggle the progress bar and status icon, and on success a sender's ding message also
 * shows its group read count. The sent or received layout is chosen from showSenderType, and
 * onSetUpView works on the views bound in onFindViewById.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.annotation.PermissionAlarmType;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.EaseChatQuoteView;
import com.hyphenate.util.EMLog;

public class EaseChatRowPermissionAlarm extends EaseChatRow {

    private TextView permissionName;
    private TextView permissionDesc;
    private TextView permissionType;
    private ImageView iconPermission;
    /**
     * Quote block shown with the card; it is null when the inflated layout has no chat_quote_view.
     */
    private EaseChatQuoteView quoteView;

    public EaseChatRowPermissionAlarm(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    public void onFindViewById() {
        // The generic findViewById infers each view's type from the field it is assigned to, so no
        // casts are needed here, unlike in the other rows.
        permissionName = findViewById(R.id.tv_permission_name);
        permissionDesc = findViewById(R.id.tv_permission_desc);
        permissionType = findViewById(R.id.tv_permission_type);
        iconPermission = findViewById(R.id.iv_permission_img);
        quoteView = findViewById(R.id.chat_quote_view);
    }

    @Override
    public void onInflateView() {
        // When showSenderType is false, the received layout is used. Both layouts must provide the
        // four ids bound in onFindViewById, because onSetUpView calls setText on them without null
        // checks.
        inflater.inflate(!showSenderType ? R.layout.ease_row_received_permission_alarm : R.layout.ease_row_sent_permission_alarm, this);
    }

    @Override
    public void onSetUpView() {
        // A message without the attribute reads as type 1. It then shows whichever case that
        // constant equals, or the cleared default if none does. Every case sets all four views, so
        // no view keeps content from a different type.
        int type = message.getIntAttribute("type", 1);
        // The case labels are PermissionAlarmType int constants, and Java requires them to be
        // distinct compile-time constants. A new type therefore needs its own unused value there
        // as well as a case here.
        switch (type) {
            // The category label follows the constant's prefix: SYSTEM_ types, OFFLINE and
            // IOS_SCREEN_SHOT use system_permission_settings, USER_ types use privacy_settings,
            // and IOS_SCREEN_SHOT_FAIL alone uses screen_shot_realtime.
            case PermissionAlarmType.SYSTEM_CALL_LOG:
                permissionName.setText(R.string.permission_title_call_log);
                permissionType.setText(R.string.system_permission_settings);
                permissionDesc.setText(R.string.call_log_permission_desc);
                iconPermission.setImageResource(R.drawable.ic_system_permission_call_log);
                break;
            case PermissionAlarmType.USER_REALTIME_LOCATION:
                permissionName.setText(R.string.permission_title_realtime_location);
                permissionType.setText(R.string.privacy_settings);
                permissionDesc.setText(R.string.realtime_location_desc);
                iconPermission.setImageResource(R.drawable.ic_user_permission_location);
                break;
            case PermissionAlarmType.SYSTEM_LOCATION_PERMISSION:
                permissionName.setText(R.string.permission_title_location);
                permissionType.setText(R.string.system_permission_settings);
                permissionDesc.setText(R.string.location_permission_desc);
                iconPermission.setImageResource(R.drawable.ic_system_permission_location);
                break;
            case PermissionAlarmType.USER_MAP_TRAIL:
                permissionName.setText(R.string.permission_title_map_trail);
                permissionType.setText(R.string.privacy_settings);
                permissionDesc.setText(R.string.map_trail_desc);
                iconPermission.setImageResource(R.drawable.ic_user_permission_trail);
                break;
            case PermissionAlarmType.USER_SENSITIVE_OPERATIONS:
                permissionName.setText(R.string.permission_title_sensitive_operations);
                permissionType.setText(R.string.privacy_settings);
                permissionDesc.setText(R.string.sensitive_operation_desc);
                iconPermission.setImageResource(R.drawable.ic_user_permission_sensitive);
                break;
            case PermissionAlarmType.USER_CALL_HISTORY:
                permissionName.setText(R.string.permission_title_call_history);
                permissionType.setText(R.string.privacy_settings);
                permissionDesc.setText(R.string.call_history_desc);
                iconPermission.setImageResource(R.drawable.ic_user_permission_call);
                break;
            case PermissionAlarmType.USER_DEVICE_STATUS:
                permissionName.setText(R.string.permission_title_device_status);
                permissionType.setText(R.string.privacy_settings);
                permissionDesc.setText(R.string.device_status_desc);
                iconPermission.setImageResource(R.drawable.ic_user_permission_devices);
                break;
            // USER_SCREEN_USAGE and USER_APP_INFO_USAGE are both privacy-settings items, but they
            // use separate titles, descriptions and icons.
            case PermissionAlarmType.USER_SCREEN_USAGE:
                permissionName.setText(R.string.permission_title_screen_usage);
                permissionType.setText(R.string.privacy_settings);
                permissionDesc.setText(R.string.screen_usage_desc);
                iconPermission.setImageResource(R.drawable.ic_user_permission_screen_usage);
                break;
            case PermissionAlarmType.USER_APP_INFO_USAGE:
                permissionName.setText(R.string.permission_title_app_usage);
                permissionType.setText(R.string.privacy_settings);
                permissionDesc.setText(R.string.app_info_usage_desc);
                iconPermission.setImageResource(R.drawable.ic_user_permission_screen);
                break;
            case PermissionAlarmType.SYSTEM_APP_USAGE_PERMISSION:
                permissionName.setText(R.string.permission_title_system_app_usage);
                permissionType.setText(R.string.system_permission_settings);
                permissionDesc.setText(R.string.app_usage_desc);
                iconPermission.setImageResource(R.drawable.ic_system_permission_app_usage);
                break;
            // The two iOS app-usage types share the system category, but each has its own title,
            // description and icon.
            case PermissionAlarmType.SYSTEM_APP_USAGE_IOS:
                permissionName.setText(R.string.permission_title_system_app_usage_ios);
                permissionType.setText(R.string.system_permission_settings);
                permissionDesc.setText(R.string.desc_system_app_usage_ios);
                iconPermission.setImageResource(R.drawable.ic_system_app_usage_ios);
                break;
            case PermissionAlarmType.SYSTEM_APP_USAGE_UNBIND_IOS:
                permissionName.setText(R.string.permission_title_system_app_usage_unbind_ios);
                permissionType.setText(R.string.system_permission_settings);
                permissionDesc.setText(R.string.desc_system_app_usage_unbind_ios);
                iconPermission.setImageResource(R.drawable.ic_system_app_usage_unbind_ios);
                break;
            case PermissionAlarmType.SYSTEM_PHONE_PERMISSION:
                permissionName.setText(R.string.permission_title_phone);
                permissionType.setText(R.string.system_permission_settings);
                permissionDesc.setText(R.string.phone_permission_desc);
                iconPermission.setImageResource(R.drawable.ic_system_permission_call);
                break;
            case PermissionAlarmType.OFFLINE:
                permissionName.setText(R.string.permission_title_offline);
                permissionType.setText(R.string.system_permission_settings);
                permissionDesc.setText(R.string.desc_system_offline);
                iconPermission.setImageResource(R.drawable.ic_system_permission_offline);
                break;
            case PermissionAlarmType.SYSTEM_NOTIFY:
                permissionName.setText(R.string.permission_title_notify);
                permissionType.setText(R.string.system_permission_settings);
                permissionDesc.setText(R.string.desc_system_notify);
                iconPermission.setImageResource(R.drawable.ic_system_permission_notify);
                break;
            case PermissionAlarmType.SYSTEM_OVERLAY:
                permissionName.setText(R.string.permission_title_system_overlay);
                permissionType.setText(R.string.system_permission_settings);
                permissionDesc.setText(R.string.desc_system_overlay);
                iconPermission.setImageResource(R.drawable.ic_system_permission_overlay);
                break;
            case PermissionAlarmType.USER_LOCK:
                permissionName.setText(R.string.permission_title_lock_phone);
                permissionType.setText(R.string.privacy_settings);
                permissionDesc.setText(R.string.desc_lock_phone);
                iconPermission.setImageResource(R.drawable.ic_user_permission_lock);
                break;
            case PermissionAlarmType.USER_REAL_TIME_VOICE:
                permissionName.setText(R.string.permission_title_real_time_voice);
                permissionType.setText(R.string.privacy_settings);
                permissionDesc.setText(R.string.permission_desc_real_time_voice);
                iconPermission.setImageResource(R.drawable.ic_user_permission_real_time_voice);
                break;
            // These two cases set literal text instead of string resources, so their wording stays
            // the same whatever the device language is.
            case PermissionAlarmType.RESTART_LISTENER1:
                permissionName.setText("你的App使用数据获取失败啦，快去恢复吧!");
                permissionType.setText("App使用统计功能");
                permissionDesc.setText("点击消息查看如何恢复数据");
                iconPermission.setImageResource(R.drawable.ic_user_perm_restart_listener);
                break;
            // This case has the same category, description and icon as RESTART_LISTENER1; only the
            // title differs.
            case PermissionAlarmType.RESTART_LISTENER2:
                permissionName.setText("你的App使用数据恢复失败啦，发现新的异常！");
                permissionType.setText("App使用统计功能");
                permissionDesc.setText("点击消息查看如何恢复数据");
                iconPermission.setImageResource(R.drawable.ic_user_perm_restart_listener);
                break;
            case PermissionAlarmType.USER_SCREEN_SHOT:
                permissionName.setText(R.string.permission_title_sens_screenshot);
                permissionType.setText(R.string.privacy_settings);
                permissionDesc.setText(R.string.permission_desc_sens_screenshot);
                iconPermission.setImageResource(R.drawable.ic_user_permission_screenshot);
                break;
            case PermissionAlarmType.SYSTEM_ACCESSIBILITY:
                permissionName.setText(R.string.permission_title_accessibility);
                permissionType.setText(R.string.system_permission_settings);
                permissionDesc.setText(R.string.permission_desc_accessibility);
                iconPermission.setImageResource(R.drawable.ic_system_permission_accessibility);
                break;
            case PermissionAlarmType.IOS_SCREEN_SHOT:
                permissionName.setText(R.string.permission_title_ios_screen_short);
                permissionType.setText(R.string.system_permission_settings);
                permissionDesc.setText(R.string.permission_desc_ios_screen_short);
                iconPermission.setImageResource(R.drawable.ic_system_permission_ios_shortcut);
                break;
            // Unlike IOS_SCREEN_SHOT, the failure case uses the screen_shot_realtime label and a
            // check icon.
            case PermissionAlarmType.IOS_SCREEN_SHOT_FAIL:
                permissionName.setText(R.string.permission_title_ios_screenshot_fail);
                permissionType.setText(R.string.screen_shot_realtime);
                permissionDesc.setText(R.string.permission_desc_ios_screenshot_fail);
                iconPermission.setImageResource(R.drawable.ic_system_permission_check);
                break;
            // An unknown type clears all four views, so nothing from an earlier bind stays visible.
            default:
                permissionName.setText("");
                permissionType.setText("");
                permissionDesc.setText("");
                iconPermission.setImageDrawable(null);
                break;
        }
        // This call runs after the switch, so the quote view is reset for every type, including
        // the default.
        onSetUpQuoteView(message);
    }

    /**
     * Creation shows the spinner and hides the status icon. Each view is null-checked, so a layout
     * without either one still binds.
     */
    @Override
    public void onMessageCreate() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Success hides both indicators, whatever the outcome of the ding check below.
     */
    @Override
    public void onMessageSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }

        // Only the sending side shows a read count, and only for a ding message; received rows
        // skip this block entirely.
        if (isSender()) {
            if (EaseDingMessageHelper.get().isDingMessage(message)) {
                if (ackedView != null){
                    ackedView.setVisibility(View.VISIBLE);
                    // group_ack_read_count is filled with message.groupAckCount(); for example, 4
                    // acks puts 4 into its placeholder.
                    ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), message.groupAckCount()));
                }
            }

        }
    }

    @Override
    public void onMessageError() {
        // The base error handling runs before the status icon replaces the spinner.
        super.onMessageError();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The in-progress state looks the same as creation: the spinner is shown and the status icon
     * is hidden.
     */
    @Override
    public void onMessageInProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * The method takes the message as a parameter instead of reading the field, so a caller can
     * pass any message. When no quote view is bound, it only logs an error and returns.
     */
    public void onSetUpQuoteView(EMMessage message) {
        if (quoteView == null) {
            EMLog.e(TAG, "view is null, don't setup quote view");
            return;
        }
        // GONE resolves to the constant this row inherits from View, the same value as View.GONE.
        // Hiding and clearing first removes any quote from an earlier bind before
        // updateMessageInfo applies this message.
        quoteView.setVisibility(GONE);
        quoteView.clear();
        quoteView.updateMessageInfo(message, itemClickListener);
    }
}
