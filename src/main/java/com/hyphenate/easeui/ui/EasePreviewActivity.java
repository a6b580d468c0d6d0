package com.hyphenate.easeui.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.adapter.EasePreviewPagerAdapter;
import com.hyphenate.easeui.databinding.EaseChatPreviewLayoutBinding;
import com.hyphenate.easeui.listener.OnFragmentInteractionListener;
import com.hyphenate.easeui.model.Item;
import com.hyphenate.easeui.utils.EaseFileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Swipes through the images and videos of a conversation ("username"), starting at "messageId".
 */
public class EasePreviewActivity extends AppCompatActivity implements OnFragmentInteractionListener {
    private EaseChatPreviewLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EaseChatPreviewLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgPreviewMclose.setOnClickListener(v -> finish());
        String conversationId = getIntent().getStringExtra("username");
        String messageId = getIntent().getStringExtra("messageId");
        List<Item> items = mediaItems(conversationId);
        EasePreviewPagerAdapter adapter = new EasePreviewPagerAdapter(getSupportFragmentManager(), binding.chatPreviewPager);
        adapter.setmItems(new ArrayList<>(items));
        binding.chatPreviewPager.setAdapter(adapter);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMsgId() != null && items.get(i).getMsgId().equals(messageId)) {
                binding.chatPreviewPager.setCurrentItem(i, false);
                break;
            }
        }
    }

    /** The conversation's image and video messages, oldest first, as preview items. */
    private List<Item> mediaItems(String conversationId) {
        List<Item> items = new ArrayList<>();
        if (conversationId == null) return items;
        EMConversation c = EMClient.getInstance().chatManager().getConversation(conversationId, EMConversation.EMConversationType.Chat, true);
        if (c == null) return items;
        List<EMMessage> messages = new ArrayList<>(c.searchMsgFromDB(EMMessage.Type.IMAGE, 0, Integer.MAX_VALUE, null, EMConversation.EMSearchDirection.DOWN));
        messages.addAll(c.searchMsgFromDB(EMMessage.Type.VIDEO, 0, Integer.MAX_VALUE, null, EMConversation.EMSearchDirection.DOWN));
        Collections.sort(messages, (a, b) -> Long.compare(a.getMsgTime(), b.getMsgTime()));
        for (EMMessage m : messages) {
            if (m.getBody() instanceof EMImageMessageBody) {
                EMImageMessageBody body = (EMImageMessageBody) m.getBody();
                boolean gif = "gif".equals(m.getStringAttribute("imageType", ""));
                int type = gif ? Item.TYPE_GIF : Item.TYPE_IMAGE;
                Item item = new Item(conversationId, m.getMsgId(), body.getRemoteUrl() != null ? body.getRemoteUrl() : body.getThumbnailUrl(), null, type, body.getWidth(), body.getHeight());
                Uri local = body.getLocalUri();
                if (local != null && EaseFileUtils.isFileExistByUri(this, local)) item.uri = local;
                items.add(item);
            } else if (m.getBody() instanceof EMVideoMessageBody) {
                EMVideoMessageBody body = (EMVideoMessageBody) m.getBody();
                Item item = new Item(conversationId, m.getMsgId(), body.getThumbnailUrl(), body.getRemoteUrl(), Item.TYPE_VIDEO, body.getThumbnailWidth(), body.getThumbnailHeight());
                Uri local = body.getLocalUri();
                if (local != null && EaseFileUtils.isFileExistByUri(this, local)) item.uri = local;
                items.add(item);
            }
        }
        return items;
    }

    /** A tap on an image closes the preview. */
    @Override
    public void onClick() {
        EasePreviewPagerAdapter adapter = (EasePreviewPagerAdapter) binding.chatPreviewPager.getAdapter();
        if (adapter != null && adapter.curFragment != null && adapter.curFragment.isImageView()) finish();
    }

    @Override
    public void showOrHideControler(boolean controler) {
        binding.imgPreviewMclose.setVisibility(controler ? View.VISIBLE : View.GONE);
        binding.imgPreviewMore.setVisibility(controler ? View.VISIBLE : View.GONE);
    }
}
