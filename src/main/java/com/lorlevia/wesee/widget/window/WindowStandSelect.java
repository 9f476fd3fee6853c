/*
 * Shows a four-column grid of entries loaded from the network, each entry carrying a title and a
 * uuid, and keeps exactly one of them checked. The constructor stores the uuid to mark and, if the
 * activity is alive, builds the view, which immediately starts the first request. The response
 * replaces the shared list in place, checks the matching uuid and refreshes the adapter. Tapping
 * an entry dismisses the popup, reports the entry to the selectListener and moves the checked mark
 * to it. setTitle changes the target uuid and reloads.
 */
package com.lorlevia.wesee.widget.window;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlevia.wesee.R;
import com.lorlevia.wesee.adapter.AdapterStandSelectItem;
import com.lorlevia.wesee.mvp.Constants;
import com.lorlevia.wesee.sdk.base.BasePopupWindow;
import com.lorlevia.wesee.sdk.listener.OnItemClickListener;
import com.lorlevia.wesee.sdk.response.FrameCallBack;
import com.lorlevia.wesee.sdk.response.TabTitleResponse;
import com.lorlevia.wesee.utils.SharePreManger;
import com.lorlevia.wesee.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WindowStandSelect extends BasePopupWindow implements View.OnClickListener{
    /**
     * Backing list shared with the adapter. initData refills it in place, so the adapter keeps
     * seeing the same reference.
     */
    private List<TabTitleResponse.DataBean> list=new ArrayList<>();
    private RecyclerView recyclerView;
    private selectListener listener;
    private AdapterStandSelectItem adapter;
    private View vBottom;
    /**
     * Uuid of the entry to mark as checked after each load.
     */
    private String titleId;
    public WindowStandSelect( Activity activity,String titleId) {
        super( activity );
        this.titleId=titleId;
        // With no live activity, init is skipped: no content view is set and no request is made.
        if (activity==null||activity.isFinishing()){
            return;
        }
        init();
    }

    /**
     * Changes the target uuid and reloads from the network. The checked mark moves only once the
     * response arrives.
     */
    public void setTitle(String titleId){
        this.titleId=titleId;
        initData();
    }

    private void init() {
        View view = View.inflate( activity, R.layout.window_stand_select,null );
        initView( view );
        setContentView( view );
        setHeight( ViewGroup.LayoutParams.WRAP_CONTENT );
        setWidth( ViewGroup.LayoutParams.MATCH_PARENT );
        setBackgroundDrawable( ContextCompat.getDrawable(activity,R.color.transparent) );
        setOutsideTouchable( true );
        setFocusable( true );
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        vBottom = view.findViewById(R.id.lay_bottom);
        vBottom.setOnClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(activity,4));
        adapter=new AdapterStandSelectItem(activity,list);
        recyclerView.setAdapter(adapter);
        // A tap always closes the popup. Only when a listener is set does it report an empty id,
        // the title and the uuid, and then move the single checked mark to the tapped item.
        // Without a listener the marks stay as they are.
        adapter.setOnlistener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                dismiss();
                if (listener!=null){
                    listener.select("",list.get(position).getTitle(),list.get(position).getUuid());
                    for (int i=0;i<list.size();i++){
                        list.get(i).setChecked(false);
                    }
                    list.get(position).setChecked(true);
                    adapter.notifyDataSetChanged();
                }

            }
        });

        // The first request starts as soon as the view is built, which is during construction.
        initData();
    }

    private void initData() {
        // The token is read from shared preferences under Constants.WXCODE and sent as the
        // Authorization header.
        String token = SharePreManger.getInstants(activity).getString(Constants.WXCODE);
        OkHttpUtils.get().url("https://api.app.example/api/v1/activity/sub/field/normal")
                .addHeader("Authorization",token)
                .build().execute(new FrameCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    Gson gson=new Gson();
                    TabTitleResponse resp=gson.fromJson(response,new TypeToken<TabTitleResponse>(){}.getType());

                    // On success the list is replaced, and only items whose uuid equals titleId
                    // are checked; if none match, none are. On failure the server message is shown
                    // and the old list stays.
                    if(resp.isSuccess()) {
                        list.clear();
                        list.addAll(resp.getData());
                        for (int i=0;i<list.size();i++){
                            if (titleId.equals(list.get(i).getUuid())){
                                list.get(i).setChecked(true);
                            }else {
                                list.get(i).setChecked(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        ToastUtils.showCenter(resp.getMessage());
                    }

                }catch (Exception e){
                    // Any parse or processing exception ends here with the generic data error
                    // toast. That includes a null titleId reaching equals when the list is
                    // non-empty.
                    ToastUtils.showCenter(activity.getString(R.string.data_err));
                }
            }
        });
    }

    /**
     * Drops down under the anchor, or under the activity content view when anchor is null. Ignored
     * if already showing.
     */
    public void show(View anchor) {
        if (!isShowing()){
            showAsDropDown(anchor==null?activity.findViewById(android.R.id.content):anchor);
        }
    }

    public void setListener(selectListener listener) {
        this.listener = listener;
    }

    public interface selectListener{
        /**
         * id is always empty from this class; name and titleId are the tapped item's title and
         * uuid.
         */
        void select(String id,String name,String titleId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lay_bottom:
                dismiss();
                break;
        }
    }

}
