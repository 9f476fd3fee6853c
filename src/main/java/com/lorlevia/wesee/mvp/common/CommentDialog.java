/*
 * Shows a bottom comment box that posts either a comment on a post or a reply to a comment,
 * depending on the "status" argument. onCreateView reads the hint and all identifiers from the
 * arguments before inflating, so setView and the send handlers rely on those fields already being
 * set. Typing updates the send icon and a remaining-characters counter. Tapping send trims the
 * text and calls comment or reply, which post with the stored token; when the parsed response
 * reports success, they post a refresh event and dismiss the dialog. Tapping above the bottom
 * panel also dismisses it.
 */
package com.lorlevia.wesee.mvp.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlevia.wesee.R;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.sdk.event.HomeRefreshEvent;
import com.lorlevia.wesee.sdk.event.SubRefreshEvent;
import com.lorlevia.wesee.sdk.response.BaseResponse;
import com.lorlevia.wesee.sdk.response.FrameCallBack;
import com.lorlevia.wesee.sdk.response.LikeResponse;
import com.lorlevia.wesee.utils.SharePreManger;
import com.lorlevia.wesee.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论框
 */

public class CommentDialog extends DialogFragment {

    //评论状态， 1==>评论动态，  其他==>评论评论
    private int state;
    private Context mContext;
    private String hint;
    /**
     * The identifiers below are copied from the arguments in onCreateView; uuid is sent only when
     * state is 1, and the other three only by reply.
     */
    private String activity_uuid;
    private String parent_uuid;
    private String master_uuid;
    private String uuid;


    public CommentDialog() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    private EditText etContent;
    private ImageView ivSend;
    private TextView tvCount;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Arguments must be set before the dialog is shown, since getArguments() returns null
        // otherwise and every read here would throw.
        hint = (String) getArguments().get(Constants.HINT);
        activity_uuid = (String) getArguments().get(Constants.AVUUID);
        parent_uuid = (String) getArguments().get(Constants.ACUUID);
        master_uuid = (String) getArguments().get(Constants.MUUID);
        uuid = (String) getArguments().get(Constants.UUID);
        // The value under "status" is unboxed to int, so the bundle must hold an Integer there; a
        // missing key throws NullPointerException and another type throws ClassCastException.
        state = (int) getArguments().get("status");

        // Resize mode lets the window shrink when the keyboard opens so the input row stays
        // visible; the title feature is requested before the view is returned.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_comment, container);

        setView(view);

        return view;
    }

    private void setView(final View view) {

        // The root view consumes every touch, and only a finger lifted above the top of the bottom
        // panel closes the dialog: with the panel top at 500, a lift at y=300 dismisses, while a
        // lift at y=600 does not.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //点击内容区域上方时，撤销弹窗
                int height = view.findViewById(R.id.sl_comm_bot).getTop();
                int touchY = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (touchY < height) {
                        CommentDialog.this.dismiss();
                    }
                }
                return true;
            }
        });

        etContent = view.findViewById(R.id.et_content);

        if (!TextUtils.isEmpty(hint)) {
            etContent.setHint(hint);
        }
        ivSend = view.findViewById(R.id.iv_send);

        tvCount = view.findViewById(R.id.tv_count);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Length is measured on trimmed text, so spaces alone neither activate the send
                // icon nor count toward the limit.
                if (editable.toString().trim().length() > 0) {
                    ivSend.setImageResource(R.mipmap.btn_comment_send_pre);
                    // The counter appears only for trimmed lengths from 1014 to 1024 and shows
                    // what is left of 1024: a length of 1020 shows 4, and 1024 shows 0.
                    if (editable.toString().trim().length() > 1013 && editable.toString().trim().length() < 1025) {
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText(String.valueOf(1024 - editable.toString().trim().length()));

                    } else if (editable.toString().trim().length() < 1014) {
                        tvCount.setVisibility(View.GONE);

                    } else if (editable.toString().trim().length() > 1024) {
                        // Past 1024 the counter keeps whatever it last showed and the send icon
                        // stays active.
                        return;
                    }
                } else {
                    ivSend.setImageResource(R.mipmap.btn_comment_send);
                }
            }
        });

        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or whitespace-only input shows a toast and sends no request.
                if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    // A state of 1 comments on the post identified by uuid; any other value
                    // replies using the activity, parent and master identifiers.
                    if (state == 1) {
                        comment(uuid, etContent.getText().toString().trim());
                    } else {
                        reply(activity_uuid, parent_uuid, master_uuid, etContent.getText().toString().trim());
                    }
                } else {
                    ToastUtils.showCenter("请先输入评论");
                }
            }
        });
    }


    //评论动态
    public void comment(String master_uuid, String comment) {

        // The saved token is read again for every send and goes out as the Authorization header.
        String token = SharePreManger.getInstants(getActivity()).getString(Constants.WXCODE);
        OkHttpUtils.post().url("https://www.app.example/api/v1/message/ground/comment")
                .addHeader("Authorization", token)
                .addParams("master_uuid", master_uuid)
                .addParams("content", comment)
                .build()
                .execute(new FrameCallBack() {
                    // Network failures go only to FrameCallBack's own onError; this code leaves
                    // the dialog open.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        try {
                            // Any exception while parsing or reading the result, including a null
                            // parse result, is caught and shows the generic data error toast; the
                            // dialog stays open so the text can be sent again.
                            LikeResponse likeResponse = gson.fromJson(response, new TypeToken<LikeResponse>() {
                            }.getType());
                            // The server message is shown whether or not the call succeeded; only
                            // on success is HomeRefreshEvent posted for subscribers and the dialog
                            // closed.
                            ToastUtils.showCenter(likeResponse.getMessage());
                            if (likeResponse.isSuccess()) {
                                EventBus.getDefault().post(new HomeRefreshEvent());
                                CommentDialog.this.dismiss();
                            }

                        } catch (Exception e) {
                            // mContext, kept from onAttach, still resolves after the dialog was
                            // closed and detached while the request was pending.
                            ToastUtils.showCenter(mContext.getString(R.string.data_err));
                        }
                    }
                });
    }

    //评论评论
    private void reply(final String avuuid, final String cuuid, String muuid, String comment) {

        String token = SharePreManger.getInstants(getActivity()).getString(Constants.WXCODE);
        OkHttpUtils.post().url("https://www.app.example/api/v1/message/messages/comment")
                .addHeader("Authorization", token)
                .addParams("activity_uuid", avuuid)
                .addParams("parent_uuid", cuuid)
                .addParams("master_uuid", muuid)
                .addParams("content", comment)
                .addParams("sync_type", String.valueOf(0))
                .build()
                .execute(new FrameCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        try {
                            BaseResponse baseResponse = gson.fromJson(response, new TypeToken<BaseResponse>() {
                            }.getType());
                            ToastUtils.showCenter(baseResponse.getMessage());
                            if (baseResponse.isSuccess()) {
                                // Replies post SubRefreshEvent rather than HomeRefreshEvent, so a
                                // different set of subscribers is notified.
                                EventBus.getDefault().post(new SubRefreshEvent());
                                CommentDialog.this.dismiss();
                            }
                        } catch (Exception e) {
                            ToastUtils.showCenter(mContext.getString(R.string.data_err));
                        }
                    }
                });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set in onCreate, before the dialog is built, so the dialog_fragment theme
        // applies to it.
        super.onCreate(savedInstanceState);
        //设置style；
        setStyle(STYLE_NORMAL, R.style.dialog_fragment);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
