/*
 * Lists the messages of one chosen field on the subscribe tab, with pull-to-refresh, load-more,
 * like and unlike on each row, and a popup for switching fields. getData fetches a page of 20 from
 * a path ending in titleId, sends the stored Constants.WXCODE value as Authorization, and fills
 * datas, the list the adapter was given. Row clicks come back with a flag: 1 removes a like, 2
 * adds one and 3 opens SubsDetailActivity; like results are applied to the row in place. Choosing
 * a field in the popup stores its id in titleId and reloads from page 1, so titleId and page are
 * shared by the popup, paging and getData.
 */
package com.lorlevia.wesee.mvp.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorlevia.wesee.R;
import com.lorlevia.wesee.adapter.AdapterSubscribe;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.mvp.activity.subs.SubsDetailActivity;
import com.lorlevia.wesee.mvp.presenter.common.CommonRequest;
import com.lorlevia.wesee.sdk.base.LazyFragment;
import com.lorlevia.wesee.sdk.listener.OnNoteItemClickListener;
import com.lorlevia.wesee.sdk.response.FrameCallBack;
import com.lorlevia.wesee.sdk.response.LikeResponse;
import com.lorlevia.wesee.sdk.response.SubContentResponse;
import com.lorlevia.wesee.utils.IntentUtils;
import com.lorlevia.wesee.utils.SharePreManger;
import com.lorlevia.wesee.utils.TextUtils;
import com.lorlevia.wesee.utils.ToastUtils;
import com.lorlevia.wesee.widget.window.WindowStandSelect;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SubscribeFragment extends LazyFragment {


    @BindView(R.id.xrecyclerview)
    XRecyclerView mXrecyclerview;
    Unbinder unbinder;
    private AdapterSubscribe mAdapterSubscribe;
    /**
     * Holds the rows for the current field only; page 1 replaces them and later pages append to
     * them.
     */
    private List<SubContentResponse.DataBean.MessagesBean> datas = new ArrayList<>();
    /**
     * It becomes true once a successful reply has a null or empty message list; load-more then
     * sends nothing until a reply with rows clears it.
     */
    private boolean lastTag;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    WindowStandSelect windowStandSelect;
    /**
     * This field id is placed at the end of the request path, and the popup replaces it with the
     * id of the selected field.
     */
    private String titleId = "hhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhh";
    /**
     * This is the 1-based page number sent as pageNumber.
     */
    private  int page = 1;

    @Override
    protected int getResource() {
        return R.layout.fragment_subscibe;
    }


    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrecyclerview.setLayoutManager(layoutManager);
        mXrecyclerview.setPullRefreshEnabled(true);
        mXrecyclerview.setLoadingMoreEnabled(true);


        // Change animations are turned off so that notifyItemChanged after a like redraws the row
        // in place instead of cross-fading it.
        RecyclerView.ItemAnimator itemAnimator = mXrecyclerview.getItemAnimator();
        if(itemAnimator instanceof SimpleItemAnimator){
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }


        ((DefaultItemAnimator)mXrecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        mXrecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // With lastTag set the page is not raised, and loadMoreComplete is called here
                // directly because no request callback will call it.
                if (lastTag) {
                    ToastUtils.showCenter("已经到尾页了");
                    mXrecyclerview.loadMoreComplete();
                } else {
                    page++;
                    getData();
                }
            }
        });
        mAdapterSubscribe = new AdapterSubscribe(datas, getActivity());
        mXrecyclerview.setAdapter(mAdapterSubscribe);

        mAdapterSubscribe.setListener(new OnNoteItemClickListener() {
            @Override
            public void onNoteItemClickListener(View view, int flag, int position) {
                // flag picks the action for the tapped row. position indexes datas, and the code
                // below notifies position + 1 for that row.
                switch (flag) {
                    case 1:
                        // The progress dialog is closed in both onError and onResponse, so it ends
                        // on either outcome of the request.
                        showProgress();
                        CommonRequest.cancellikes(getActivity(), datas.get(position).getMessageX().getUuid(), new FrameCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                                closeProgress();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                super.onResponse(response, id);
                                closeProgress();
                                Gson gson = new Gson();
                                try {
                                    LikeResponse likeResponse = gson.fromJson(response, new TypeToken<LikeResponse>() {
                                    }.getType());

                                    if (likeResponse.isSuccess()) {
                                        // On any successful reply the like flag is flipped (1
                                        // becomes 0, any other value becomes 1) and the count is
                                        // lowered, whatever data code follows. The count stops at
                                        // zero, so 5 becomes 4 and 0 stays 0.
                                        datas.get(position).getLike().setIsExist(datas.get(position).getLike().getIsExist() == 1 ? 0 : 1);
                                        int counts = datas.get(position).getLike().getCounts();
                                        if(counts>0){
                                            counts = counts - 1;
                                        }
                                        datas.get(position).getLike().setCounts(counts);
                                        mAdapterSubscribe.notifyItemChanged(position+1);
                                        // Only codes -3, -2 and -1 show a toast; other codes, and
                                        // replies that are not successful, show nothing.
                                        switch (likeResponse.getData()) {
                                            case -3:
                                                ToastUtils.showCenter("您还未点赞过哦");
                                                break;
                                            case -2:
                                                ToastUtils.showCenter("已取消点赞");
                                                break;
                                            case -1:
                                                ToastUtils.showCenter("已取消点赞");
                                                break;
                                        }
                                    }
                                } catch (Exception e) {
                                    ToastUtils.showCenter(getActivity().getString(R.string.data_err));
                                }
                            }
                        });
                        break;
                    case 2:
                        showProgress();
                        CommonRequest.likes(getActivity(), datas.get(position).getMessageX().getUuid(), new FrameCallBack() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                                closeProgress();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                closeProgress();
                                super.onResponse(response, id);
                                Gson gson = new Gson();
                                try {
                                    LikeResponse likeResponse = gson.fromJson(response, new TypeToken<LikeResponse>() {
                                    }.getType());
                                    if (likeResponse.isSuccess()) {
                                        // Adding a like flips the flag the same way and raises the
                                        // count by one, so 4 becomes 5.
                                        datas.get(position).getLike().setIsExist(datas.get(position).getLike().getIsExist() == 1 ? 0 : 1);
                                        int counts = datas.get(position).getLike().getCounts()+1;
                                         datas.get(position).getLike().setCounts(counts);
                                        mAdapterSubscribe.notifyItemChanged(position+1);

                                        switch (likeResponse.getData()) {
                                            case -3:
                                                ToastUtils.showCenter("您还未点赞过哦");
                                                break;
                                            // -2 and -1 answer a like the server already had.
                                            case -2:
                                                ToastUtils.showCenter("您已点赞过哦");
                                                break;
                                            case -1:
                                                ToastUtils.showCenter("您已点赞过哦");
                                                break;
                                        }
                                    }
                                } catch (Exception e) {
                                    ToastUtils.showCenter(getActivity().getString(R.string.data_err));
                                }
                            }
                        });

                        break;
                    case 3:
                        Bundle bundle = new Bundle();
                        // The detail screen receives status 1 together with the message uuid under
                        // Constants.ID.
                        bundle.putInt("status", 1);
                        bundle.putString(Constants.ID, datas.get(position).getMessageX().getUuid());
                        IntentUtils.startIntent(getActivity(), SubsDetailActivity.class, bundle);
                        break;
                }
            }
        });
    }


    @Override
    public void lazyLoading() {
        // refresh() runs onRefresh, which resets page to 1 and calls getData; a field change also
        // reloads through this path.
        mXrecyclerview.refresh();
    }

    @Override
    public void stopLoad() {

    }

    private void getData() {
        // The stored value is read on every request, so a value saved later is used without
        // recreating the fragment.
        String wxcode = SharePreManger.getInstants(getActivity()).getString(Constants.WXCODE);
        String url = "https://www.app-host.example/api/v1/message/sub/getFieldDetailApp/" + titleId;
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("Authorization", wxcode)
                .addParams("pageSize", String.valueOf(20))
                .addParams("pageNumber", String.valueOf(page))
                .build()
                .execute(new FrameCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The header and the footer are both stopped because either gesture may
                        // have started this request.
                        mXrecyclerview.refreshComplete();
                        mXrecyclerview.loadMoreComplete();
                        // A failed load-more is asked for again by the next one.
                        if (page > 1) {
                            // For example, a load-more that moved page from 3 to 4 and then failed
                            // sets it back to 3.
                            page--;
                        }
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mXrecyclerview.refreshComplete();
                        mXrecyclerview.loadMoreComplete();
                        super.onResponse(response, id);
                        Gson gson = new Gson();
                        try {
                            SubContentResponse subContentResponse = gson.fromJson(response, new TypeToken<SubContentResponse>() {
                            }.getType());
                            // A reply that is not successful leaves datas and lastTag unchanged
                            // and shows no message.
                            if (subContentResponse.isSuccess()) {
                                // A null or empty list marks the last page; on page 1 it also
                                // clears the rows of the field shown before.
                                if (subContentResponse.getData().getMessages() != null && subContentResponse.getData().getMessages().size() != 0) {
                                    lastTag = false;
                                    if (page == 1) {
                                        datas.clear();
                                    }
                                    datas.addAll(subContentResponse.getData().getMessages());
                                    mAdapterSubscribe.notifyDataSetChanged();
                                } else {
                                    lastTag = true;
                                    if (page == 1) {
                                        datas.clear();
                                        mAdapterSubscribe.notifyDataSetChanged();
                                    }
                                }

                            }
                        } catch (Exception e) {
                            // Any parse error or null part of the reply ends here with the generic
                            // data error toast; the header and footer were already stopped above.
                            ToastUtils.showCenter(getActivity().getString(R.string.data_err));
                        }
                    }
                });
    }

    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        // The popup is built once, with the titleId of that moment, and later clicks reuse it.
        if (windowStandSelect == null) {
            windowStandSelect = new WindowStandSelect(getActivity(), titleId);
        }
        // Both listeners are set on every click. The dismiss listener restores the unfold icon
        // even when the popup closes without this button being pressed.
        windowStandSelect.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TextUtils.setRightDrawable(mTvLeft, R.mipmap.icon_recommend_unfold);
            }
        });
        windowStandSelect.setListener(new WindowStandSelect.selectListener() {
            @Override
            public void select(String code, String filedName, String filedId) {
                mTvLeft.setText(filedName);
                titleId = filedId;
                page = 1;
                lazyLoading();
            }
        });

        // The button toggles the popup: the fold icon shows while the popup is open, and the
        // unfold icon shows once it closes.
        if (windowStandSelect.isShowing()) {
            TextUtils.setRightDrawable(mTvLeft, R.mipmap.icon_recommend_unfold);
            windowStandSelect.dismiss();
        } else {
            TextUtils.setRightDrawable(mTvLeft, R.mipmap.icon_recommend_fold);
            windowStandSelect.show(mTvLeft);
        }
    }

}
