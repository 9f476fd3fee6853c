/*
 * Shows a paged public feed on the home tab in an XRecyclerView with pull-to-refresh and
 * load-more. Both gestures go through getData, which fetches one page of 20 by current_page with
 * no Authorization header. It keeps only entries whose type is "0" and appends them to mList,
 * clearing the list first on page 1. lastTag records that the server returned no data list, so
 * load-more stops sending requests until a reply with a list arrives. While the user scrolls, the
 * centre title shows a time derived from the add time of the top visible entry, and tapping an
 * entry opens HomeDetailActivity with its uuid.
 */
package com.lorlevia.wesee.mvp.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lorlevia.wesee.R;
import com.lorlevia.wesee.adapter.AdapterHome;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.mvp.activity.main.HomeDetailActivity;
import com.lorlevia.wesee.sdk.base.LazyFragment;
import com.lorlevia.wesee.sdk.listener.OnItemClickListener;
import com.lorlevia.wesee.sdk.response.FrameCallBack;
import com.lorlevia.wesee.sdk.response.HomeResponse;
import com.lorlevia.wesee.utils.DateFormatUtils;
import com.lorlevia.wesee.utils.IntentUtils;
import com.lorlevia.wesee.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends LazyFragment {


    private XRecyclerView xRecyclerView;
    private AdapterHome mAdapterHome;
    /**
     * This is the 1-based page sent as pageNumber; a refresh resets it to 1 and a load-more raises
     * it before the request.
     */
    private int current_page = 1;
    /**
     * It is set when a successful reply has no data list and cleared by any reply that has one; a
     * refresh does not reset it by itself.
     */
    private boolean lastTag;
    private List<HomeResponse.DataBeanXXX.DataBeanXX> mList = new ArrayList<>();
    private TextView tvLeft;
    private TextView tvCenter;

    @Override
    protected int getResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        xRecyclerView = view.findViewById(R.id.xrecycle);
        tvLeft = view.findViewById(R.id.tv_left);
        tvCenter = view.findViewById(R.id.tv_center);
        tvLeft.setVisibility(View.GONE);
        tvCenter.setVisibility(View.VISIBLE);




        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                current_page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // At the end no request is sent, so the footer is stopped here by hand.
                if (lastTag) {
                    ToastUtils.showCenter("已经到尾页了");
                    xRecyclerView.loadMoreComplete();
                } else {
                    current_page++;
                    getData();
                }
            }
        });
        mAdapterHome = new AdapterHome(getActivity(), mList);
        xRecyclerView.setAdapter(mAdapterHome);


        mAdapterHome.setListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Bundle bundle = new Bundle();
                // The uuid is taken from mList at the clicked position, so the position the
                // adapter reports must be an index into mList.
                bundle.putString(Constants.ID, mList.get(position).getData().getSpam().getUuid());
                IntentUtils.startIntent(getActivity(), HomeDetailActivity.class, bundle);
            }
        });

        //RecyclerView的滚动事件
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //得到LinearLayoutManager方式布局的RecyclerView
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //通过manager的findFirstCompletelyVisibleItemPosition()方法可以找到第一个完全可见的item项
                int firstCompleteVisibleItem = manager.findFirstCompletelyVisibleItemPosition();
                //通过manager的findLastCompletelyVisibleItemPosition()方法可以找到最后一个完全可见的item项
                int lastCompleteVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                //通过manager的findFirstVisibleItemPosition()方法可以找到第一个可见的item项
                int firstVisibleItem = manager.findFirstVisibleItemPosition();
                //通过manager的findLastVisibleItemPosition()方法可以找到最后一个可见的item项
                int lastVisibleItem = manager.findLastVisibleItemPosition();

                // The code treats view position 0 as having no entry, so firstVisibleItem minus 1
                // is the mList index; while position 0 is the top row, the title keeps its last
                // text.
                if(mList!=null&&mList.size()>0){
                    if(firstVisibleItem!=0){
                        String time = DateFormatUtils.getTitleTime(mList.get(firstVisibleItem-1).getData().getSpam().getSpam_add_time(), DateFormatUtils.GetLocalTime());
                        tvCenter.setText(time);
                    }
                }

            }
        });

    }


    @Override
    public void lazyLoading() {
        // refresh() shows the pull header and runs onRefresh, so the first page loads the same way
        // as a manual pull.
        xRecyclerView.refresh();
    }

    @Override
    public void stopLoad() {

    }

    public void getData() {
        OkHttpUtils.get()
                .url("https://www.app-host.example/api/v1/message/ground/spam")
                .addParams("pageNumber", String.valueOf(current_page))
                .addParams("pageSize", String.valueOf(20))
                .build()
                .execute(new FrameCallBack() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both the header and the footer are stopped because this callback cannot
                        // tell whether a refresh or a load-more started the request.
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        // A failed load-more is asked for again by the next one.
                        if (current_page > 1) {
                            // For example, a load-more raises the page from 2 to 3; if that fails,
                            // the page drops back to 2, so the next load-more asks for 3 again.
                            current_page--;
                        }
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        super.onResponse(response, id);
                        Gson gson = new Gson();
                        try {
                            HomeResponse homeResponse = gson.fromJson(response, new TypeToken<HomeResponse>() {
                            }.getType());
                            if (homeResponse.isSuccess()) {
                                // A list that is non-null but empty still clears lastTag, so only
                                // a missing list ends paging.
                                if (homeResponse.getData().getData() != null) {
                                    lastTag = false;
                                    if (current_page == 1) {
                                        mList.clear();
                                    }

                                    List<HomeResponse.DataBeanXXX.DataBeanXX> data =  homeResponse.getData().getData();

                                    // Entries of any other type are dropped. A page of 20 that
                                    // holds 3 entries of type "1" adds 17 rows, so a page can show
                                    // fewer than 20.
                                    for (int i = 0; i < data.size(); i++) {
                                        if("0".equals(data.get(i).getType())){
                                            mList.add(data.get(i));
                                        }
                                    }
                                    mAdapterHome.notifyDataSetChanged();
                                } else {
                                    lastTag = true;
                                    ToastUtils.showCenter(getString(R.string.without_more_data));
                                }
                            } else {
                                // An unsuccessful reply leaves the list and lastTag as they were
                                // and only shows the server's message.
                                ToastUtils.showCenter(homeResponse.getMessage());
                            }

                        } catch (Exception e) {
                            ToastUtils.showCenter(getActivity().getString(R.string.data_err));
                        }
                    }
                });
    }

}
