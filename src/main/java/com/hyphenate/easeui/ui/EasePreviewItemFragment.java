/*
 * Shows one media item from a swipeable preview: a zoomable image, a GIF, a tall image drawn by a
 * tiled viewer, or a video with a play button. newInstance stores the Item in the arguments,
 * onViewCreated reads it back, and initView wires the views and picks a loader by whether the item
 * has a local content URI or only a remote path. A video plays from the item's own URI, from the
 * chat message's local file, or after downloading the message attachment. The host activity must
 * implement OnFragmentInteractionListener and receives taps and controller visibility changes. The
 * pager passed to setPager is locked while the image is zoomed or panned.
 */
package com.hyphenate.easeui.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.engine.impl.GlideEngine;
import com.hyphenate.easeui.listener.OnFragmentInteractionListener;
import com.hyphenate.easeui.mediaplayer.VideoView;
import com.hyphenate.easeui.model.Item;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseFileUtils;
import com.hyphenate.easeui.utils.PathUtils;
import com.hyphenate.easeui.utils.PhotoMetadataUtils;
import com.hyphenate.easeui.utils.UIUtils;
import com.hyphenate.easeui.widget.HackyViewPager;
import com.largeimage.LargeImageView;

import java.io.File;

import com.largeimage.factory.FileBitmapDecoderFactory;

/**
 * Acts as its own click listener so that taps on the large image view and on the video overlay
 * both go through onSingleTapConfirmed.
 */
public class EasePreviewItemFragment extends Fragment implements View.OnClickListener{
    private static final String ARGS_ITEM = "args_item";
    private static final String TAG = "EasePreviewItemFragment";
    /**
     * Filled in onViewCreated. If the arguments hold no item, initView is skipped and every view
     * field stays null.
     */
    private Item item;
    private VideoView videoView;
    private View videoPlayButton;
    private View videoClickView;
    private PhotoView image;
    private LargeImageView largeImage;
    private OnFragmentInteractionListener mListener;
    /**
     * Set from outside through setPager. While it is null, zoom changes never lock swiping.
     */
    private HackyViewPager mPager;
    private GlideEngine imageEngine = new GlideEngine();
    /**
     * Set while an attachment download runs so that repeated play taps do not start a second
     * download. It is cleared on each early return and in both download callbacks.
     */
    private boolean isDownloading = false;

    /**
     * Create the fragment through this factory: onViewCreated reads the item from the arguments
     * and calls getArguments() without a null check.
     */
    public static EasePreviewItemFragment newInstance(Item item) {
        EasePreviewItemFragment fragment = new EasePreviewItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Later callbacks null-check the listener, so taps after detach are ignored.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ease_preview_item, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        item = getArguments().getParcelable(ARGS_ITEM);
        if (item == null) {
            return;
        }
        initView(view);
    }

    private void initView(View view) {
        videoPlayButton = view.findViewById(R.id.video_play_button);
        videoView = view.findViewById(R.id.zhihu_preview_videoview);
        videoClickView = view.findViewById(R.id.view_video_click);
        videoClickView.setOnClickListener(this);
        image = (PhotoView) view.findViewById(R.id.image_view);
        largeImage = (LargeImageView) view.findViewById(R.id.image_view_large);
        image.setAdjustViewBounds(true);
        largeImage.setOnClickListener(this);
        // Locks the pager while the user zooms or pans, so that a horizontal drag moves the image
        // instead of changing the page.
        image.setOnMatrixChangeListener(rect -> {
            int screenWidth = UIUtils.getScreenWidth(requireContext());
            // Half the touch slop is the tolerance for "at the edge". For example, a slop of 16 px
            // gives an offset of 8 px.
            int offset = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2;

            // When the drawn image is narrower than the screen, the lock depends only on the zoom:
            // any scale outside 0.99 to 1.01 locks, and a scale of about 1 unlocks.
            if(rect.width() < screenWidth){
                //缩放小于1
                if(image.getScale() < 0.99 || image.getScale() > 1.01){
                    if (mPager != null) {
                        //锁ViewPager
                        mPager.setLocked(true);
                    }
                }else{
                    if (mPager != null) {
                        //不锁定
                        mPager.setLocked(false);
                    }
                }
            }else {
                // When the image is wider than the screen, swiping is allowed only once an edge is
                // reached. With a screen 1080 px wide and an offset of 8, rect.left = -5 unlocks,
                // while left = -200 and right = 1500 lock.
                if(Math.abs(rect.left - 0) <= offset || Math.abs(rect.right - screenWidth) <= offset){
                    if (mPager != null) {
                        //不锁定
                        mPager.setLocked(false);
                    }
                }else {
                    if (mPager != null) {
                        //锁ViewPager
                        mPager.setLocked(true);
                    }
                }
            }
        });

        // Video items show the click overlay and play button. The image view then serves as the
        // thumbnail.
        if (item.isVideo()) {
            videoClickView.setVisibility(View.VISIBLE);
            videoPlayButton.setVisibility(View.VISIBLE);
            videoPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while downloadAndPlay is waiting for the attachment.
                    if (isDownloading) {
                        return;
                    }
                    // An item with its own URI plays straight from the resolved path. Otherwise
                    // the chat message's local file is tried first, and the download runs only
                    // when that file is absent.
                    if (item.uri != null) {
                        videoView.setVisibility(View.VISIBLE);
                        videoView.play(PathUtils.getPath(getActivity(), item.uri));
                    } else {
                        EMMessage message = findMessageByMsgId(item.getMsgId());
                        if (message != null && message.getBody() instanceof EMVideoMessageBody) {
                            Uri uri = ((EMVideoMessageBody) message.getBody()).getLocalUri();
                            if (uri != null && EaseFileUtils.isFileExistByUri(getActivity(), uri)) {
                                videoView.setVisibility(View.VISIBLE);
                                videoView.play(PathUtils.getPath(getActivity(), uri));
                                return;
                            }
                        }
                        downloadAndPlay();
                    }
                }
            });
            // The controller LiveData is static on VideoView and shared by every page.
            // getUserVisibleHint restricts the reaction to the page on screen. The view lifecycle
            // owner removes the observer when the view is destroyed.
            VideoView.controlerData.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean visible) {
                    if (getUserVisibleHint()) {
                        if (mListener != null) {
                            mListener.showOrHideControler(visible);
                        }
                        if (videoView != null && item.isShowController()) {
                            videoView.showOrHideController(visible);
                        }
                    }
                }
            });
        } else {
            // Non-video items hide all the video layers, so only the image views remain.
            videoClickView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            videoPlayButton.setVisibility(View.GONE);
        }
        // The play button and thumbnail are attached for every item type, because the VideoView
        // toggles them during playback.
        videoView.setPlayButton(videoPlayButton);
        videoView.setThumbView(image);

        // A content URI means a local file, which is loaded with its measured bitmap size. Without
        // one, the item's remote path or video URL is used.
        if (item.getContentUri() != null) {
            //本地文件
            Point point = PhotoMetadataUtils.getBitmapSize(item.getContentUri(), getActivity());
            if (item.isGif()) {
                imageEngine.loadGifImage(getContext(), point.x, point.y, image, item.getContentUri());
            } else if (item.isVideo()) {
                imageEngine.loadImage(getContext(), point.x, point.y, image, item.getContentUri(), item);
            } else {
                // A tall image is chosen when its height at screen width reaches 1.5 screen
                // heights. For example, on a 1080×2340 screen a 1000×4000 image scales by 1.08 to
                // 4320, which is at least 3510, so the tiled LargeImageView is used.
                int screenHeight = UIUtils.getScreenHeight(requireContext());
                int screenWidth = UIUtils.getScreenWidth(requireContext());
                // 缩放比例
                float scale = (float) screenWidth / (float) item.getWidth();

                // If the width is 0, the float division gives infinity: a positive height then
                // selects the large view, and a height of 0 gives NaN, which fails the test and
                // selects PhotoView.
                float imageHeight = item.getHeight() * scale;

                if (imageHeight >= screenHeight * 1.5f) {
                    image.setVisibility(View.GONE);
                    largeImage.setVisibility(View.VISIBLE);

                    largeImage.setImage(new FileBitmapDecoderFactory(PathUtils.getPath(requireContext(), item.getContentUri())));
                } else {
                    image.setVisibility(View.VISIBLE);
                    largeImage.setVisibility(View.GONE);

                    imageEngine.loadImage(getContext(), point.x, point.y, image, item.getContentUri(), item);
                }
            }

        } else {
            //网络图片
            if (item.isGif()) {
                imageEngine.loadGifImage(getContext(), image, item.getPath());
            } else if (item.isVideo()) {
                imageEngine.loadImage(getContext(), image, item.getVideoRemoteUrl());
            } else {
                // Remote images use the same 1.5 screen-height rule as local ones.
                int screenHeight = UIUtils.getScreenHeight(requireContext());
                int screenWidth = UIUtils.getScreenWidth(requireContext());
                // 缩放比例
                float scale = (float) screenWidth / (float) item.getWidth();

                float imageHeight = item.getHeight() * scale;

                if (imageHeight >= screenHeight * 1.5f) {
                    image.setVisibility(View.GONE);
                    largeImage.setVisibility(View.VISIBLE);

                    // The large view decodes from a file, so Glide first downloads the image to a
                    // file. post then queues setImage on the view's UI thread. Returning false in
                    // both callbacks leaves Glide's normal handling unchanged.
                    Glide.with(requireContext()).downloadOnly().load(item.getPath()).listener(new com.bumptech.glide.request.RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            largeImage.post(() -> largeImage.setImage(new FileBitmapDecoderFactory(resource)));
                            return false;
                        }
                    }).submit();
                } else {
                    image.setVisibility(View.VISIBLE);
                    largeImage.setVisibility(View.GONE);
                    imageEngine.loadImage(getContext(), image, item.getPath());
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * onResume, onStop and setUserVisibleHint all forward visibility to the VideoView, which is
     * told when its page is shown or hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.setUserVisibleHint(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoView != null) {
            videoView.setUserVisibleHint(false);
        }
    }

    /**
     * Called on a confirmed single tap. It notifies the host and, if the item allows a controller,
     * toggles the video controls.
     */
    public void onSingleTapConfirmed() {
        if (mListener != null) {
            mListener.onClick();
        }
        if (videoView != null && item.isShowController()) {
            videoView.onClick();
        }
    }

    @Override
    public void onClick(View v) {
        this.onSingleTapConfirmed();
    }

    /**
     * Returns whichever image view is currently shown; the large view is returned whenever the
     * PhotoView is not VISIBLE.
     */
    public View getImageView() {
        if (image.getVisibility() == View.VISIBLE) {
            return image;
        } else {
            return largeImage;
        }
    }

    /**
     * The large view has no PhotoView scale, so a fixed 1.02 is returned, just outside the 0.99 to
     * 1.01 band that counts as unzoomed above.
     */
    public float getScale() {
        if (image.getVisibility() == View.VISIBLE) {
            return image.getScale();
        } else {
            return 1.02f;
        }
    }

    /**
     * Returns false before onViewCreated has read the item, or when no item was given.
     */
    public boolean isImageView() {
        if (item != null) {
            return item.isImage();
        }
        return false;
    }

    public void setPager(HackyViewPager mPager) {
        this.mPager = mPager;
    }

    /**
     * Before initView runs, videoView is null, so early calls only update the fragment's own hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (videoView != null) {
            videoView.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * The flag is raised first so that taps are blocked during the checks. A missing remote URL or
     * a missing message ends the call with a toast, and the play button is hidden only once a
     * download is about to start.
     */
    private void downloadAndPlay() {
        isDownloading = true;
        if (item.getVideoRemoteUrl() == null) {
            isDownloading = false;
            Toast.makeText(getContext(), R.string.Failed_to_download_file, Toast.LENGTH_SHORT).show();
            return;
        }
        videoPlayButton.setVisibility(View.INVISIBLE);
        EMMessage message = findMessageByMsgId(item.getMsgId());
        if (message == null) {
            isDownloading = false;
            videoPlayButton.setVisibility(View.VISIBLE);
            Toast.makeText(getContext(), R.string.Failed_to_download_file, Toast.LENGTH_SHORT).show();
            return;
        }
        // The callbacks may arrive off the main thread, so the UI work is moved to the UI thread.
        // When the activity is gone, they return before clearing the flag.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    isDownloading = false;
                    // After a successful download, playback uses the body's local URI. A null URI
                    // restores the play button and shows the failure toast.
                    Uri uri = ((EMVideoMessageBody) message.getBody()).getLocalUri();
                    if (uri != null) {
                        videoView.setVisibility(View.VISIBLE);
                        videoView.play(PathUtils.getPath(getActivity(), uri));
                    } else {
                        videoPlayButton.setVisibility(View.VISIBLE);
                        Toast.makeText(getContext(), R.string.Failed_to_download_file, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG, "video download error: " + code + ", " + error);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    isDownloading = false;
                    videoPlayButton.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), R.string.Failed_to_download_file, Toast.LENGTH_SHORT).show();
                });
            }
        });
        // Starts the download. The outcome arrives only through the callback set above.
        EMClient.getInstance().chatManager().downloadAttachment(message);
    }

    /**
     * Returns null when either id is missing. The conversation is fetched with the create flag set
     * to true, using the type from EaseCommonUtils.getConversationType(1). The message is read
     * with the second argument set to false.
     */
    private EMMessage findMessageByMsgId(String msgId) {
        if (msgId == null || item.conversationId == null) {
            return null;
        }
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(item.conversationId,
                EaseCommonUtils.getConversationType(1), true);
        if (conversation != null) {
            return conversation.getMessage(msgId, false);
        }
        return null;
    }

    /**
     * Resolves a file or content URI to a File through MediaStore. Other schemes return null.
     */
    private File getFileByUri(Uri uri) {
        String path = null;
        if ("file".equals(uri.getScheme())) {
            // The encoded path is decoded and then matched exactly against the images DATA column.
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr =  getActivity().getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] {
                                MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA },
                        buff.toString(), new String[] { path }, null);
                int index = 0;
                int dataIdx = 0;
                // When several rows match, the last row's id and path win. The path from a
                // matching row replaces the decoded one.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    path = cur.getString(dataIdx);
                }
                cur.close();
                if (index != 0) {
                    // The rebuilt content URI is only printed; the method still returns the file
                    // path.
                    Uri u = Uri.parse("content://media/external/images/media/"
                            + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // For content URIs, the DATA column of the first row gives the path.
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = getActivity().getContentResolver().query(uri, proj, null, null, null);
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(column_index);
            }
            cursor.close();
            return new File(path);
        }
        return null;
    }

    /**
     * Sizes the video view to the screen width, keeping the video's aspect ratio, and centers it
     * vertically.
     */
    private void adjustVideoView(File file) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(file.getPath());

        int width = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

        int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels;

        // Integer arithmetic: a 1280×720 video on a 1080×2340 screen gives a height of
        // 1080×720/1280 = 607, so the view spans top 866 to bottom 1473.
        height = screenWidth * height / width;
        width = screenWidth;

        videoView.layout(0, (screenHeight - height) / 2,
                width, (screenHeight + height) / 2);
    }
}
