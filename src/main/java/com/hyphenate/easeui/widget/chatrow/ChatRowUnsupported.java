/*
 * Shows a placeholder row for a message the UI can't display: an HTML-styled notice whose tap goes
 * to onUpgradeClick and whose long press goes to onBubbleLongClick. The sent or received layout is
 * picked from showSenderType when the row is inflated. Send-state callbacks switch the progress
 * bar and the status icon. On success, a sender's ding message also shows its group read count in
 * ackedView, and onAckUserUpdate can refresh that count later from a list of acking ids. Each
 * setup resets the quote view before handing it the current message.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.EaseChatQuoteView;
import com.hyphenate.util.EMLog;

public class ChatRowUnsupported extends EaseChatRow {

    private TextView upgradeView;
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener;
    private EaseChatQuoteView quoteView;

    public ChatRowUnsupported(Context context, boolean isSender) {
        super(context, isSender);
        // Adapts the ack callback to a count: a list of 3 ids becomes onAckUserUpdate(3).
        userUpdateListener = ids -> onAckUserUpdate(ids.size());
    }

    @Override
    public void onFindViewById() {
        upgradeView = (TextView) findViewById(R.id.tv_unsupported);
        quoteView = (EaseChatQuoteView) findViewById(R.id.chat_quote_view);
        upgradeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUpgradeClick(message);
                }
            }
        });
        upgradeView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    return itemClickListener.onBubbleLongClick(v, message);
                }
                // Without a listener, the long press is reported as not consumed.
                return false;
            }
        });
    }

    @Override
    public void onInflateView() {
        // When showSenderType is false, the received layout is used; otherwise the sent layout is
        // used.
        inflater.inflate(!showSenderType ? R.layout.ease_row_received_unsupoorted : R.layout.ease_row_sent_unsupoorted, this);
    }

    @Override
    public void onSetUpView() {
        // Html.fromHtml turns the markup in the string resource into styled spans, which the
        // TextView then displays.
        Spanned span = Html.fromHtml(context.getString(R.string.text_unsupported_2), Html.FROM_HTML_MODE_LEGACY);
        upgradeView.setText(span);
        onSetUpQuoteView(message);
    }

    @Override
    public void onMessageCreate() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    @Override
    public void onMessageSuccess() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);

        // Read counts are shown only for the sender's own ding messages; in every other case
        // ackedView is left as it was.
        if (isSender()) {
            if (EaseDingMessageHelper.get().isDingMessage(message)) {
                if (ackedView != null){
                    ackedView.setVisibility(View.VISIBLE);
                    ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), message.groupAckCount()));
                }
            }

        }
    }

    @Override
    public void onMessageError() {
        // The base error handling runs first, and then the status icon replaces the spinner.
        super.onMessageError();
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (statusView != null)
            statusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessageInProgress() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (statusView != null)
            statusView.setVisibility(View.GONE);
    }

    public void onAckUserUpdate(final int count) {
        if (ackedView == null) {
            return;
        }
        // post queues the update on the view's UI thread, so this method can be called from a
        // background callback; isSender is checked when the Runnable runs, not when it is queued.
        ackedView.post(new Runnable() {

            @Override
            public void run() {
                if (isSender()) {
                    ackedView.setVisibility(View.VISIBLE);
                    ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
                }
            }
        });
    }

    public void onSetUpQuoteView(EMMessage message) {
        if (quoteView == null) {
            EMLog.e(TAG, "view is null, don't setup quote view");
            return;
        }
        // Hiding and clearing first drops any quote left from an earlier bind before
        // updateMessageInfo applies the current message.
        quoteView.setVisibility(View.GONE);
        quoteView.clear();
        quoteView.updateMessageInfo(message, itemClickListener);
    }
}
