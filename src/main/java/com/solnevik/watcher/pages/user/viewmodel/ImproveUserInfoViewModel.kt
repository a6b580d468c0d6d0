/*
 * Adds one profile-submit entry point on top of BaseUserViewModel: a third-party avatar URL is
 * first copied to TOS through UserRepository, then updateUserInfo is called with whichever URL is
 * available. The whole flow runs in one viewModelScope coroutine, so the method returns at once
 * and the upload is cancelled if the ViewModel is cleared.
 */
package com.solnevik.watcher.pages.user.viewmodel

import androidx.lifecycle.viewModelScope
import com.mc.fastkit.ext.toast
import com.solnevik.watcher.R
import com.solnevik.watcher.base.viewmodel.BaseUserViewModel
import com.solnevik.watcher.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 完善用户信息 ViewModel
 * 支持将三方头像上传到TOS
 */
@HiltViewModel
class ImproveUserInfoViewModel @Inject constructor(val repository: UserRepository) :
    BaseUserViewModel(repository) {

    /**
     * 提交用户信息（支持将三方头像上传到TOS）
     * 
     * 流程：
     * 1. 头像为空或包含lovetest时直接更新
     * 2. 否则先将头像上传到TOS
     * 3. 使用上传后的URL（失败时使用原始URL）调用更新接口
     * 
     * @param avatar 头像URL
     * @param nickname 昵称
     * @param sex 性别
     * @param stage 阶段
     */
    fun updateUserInfoWithTosAvatar(avatar: String?, nickname: String?, sex: Int?, stage: Int?) {
        viewModelScope.launch {
            // 检查是否需要处理头像
            if (avatar.isNullOrEmpty() || avatar.contains("lovetest")) {
                // 头像为空或包含lovetest，直接更新
                updateUserInfo(avatar, nickname, sex, stage)
                return@launch
            }
            
            // 其他头像需要上传到TOS
            val tosUrl = repository.uploadThirdAvatarToTos(avatar)
            
            if (tosUrl != null) {
                // 上传成功，使用TOS地址
                updateUserInfo(tosUrl, nickname, sex, stage)
            } else {
                // 上传失败，提示后仍使用原头像
                toast(R.string.avatar_upload_failed)

                // Falling back to the original URL keeps the nickname, sex and stage change from
                // being lost just because the avatar copy failed.
                updateUserInfo(avatar, nickname, sex, stage)
            }
        }
    }

}
