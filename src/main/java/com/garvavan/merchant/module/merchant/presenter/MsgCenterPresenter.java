/*
 * Loads a paged message list for one message type and drives an IMsgCenterView through loading,
 * empty, error and list-update states; it also marks single messages read and deletes them. The
 * view calls initMsgType first, then getData, which picks refresh, load-more or a plain fetch.
 * getDataFromRemote sends mMsgType and the stored mNextPageParams cursor to MsgModel. Each
 * request's HttpSubscriber callbacks report back to the view, and a successful non-empty page
 * replaces the cursor for the next load-more. msgRead and deleteMsg share the same login-redirect
 * and error-toast handling.
 */
package com.garvavan.merchant.module.merchant.presenter;

import com.garvavan.commonlib.presenter.IPresenter;
import com.garvavan.loglib.Logger;
import com.garvavan.merchant.module.merchant.model.MsgModel;
import com.garvavan.merchant.module.merchant.model.responsebean.MsgCenterBean;
import com.garvavan.merchant.module.merchant.view.IMsgCenterView;
import com.garvavan.retrofitlib.operation.HttpSubscriber;
import com.garvavan.retrofitlib.response.EmptyResponseBean;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterPresenter implements IPresenter {
    private MsgModel mModel;
    private IMsgCenterView mView;
    /**
     * Stays 0 until initMsgType parses a value, and is sent with every list request.
     */
    private int mMsgType;
    /**
     * Cursor for the next page, where null means start from the first page. resetData clears it,
     * and only a successful non-empty page replaces it.
     */
    private String mNextPageParams;

    public MsgCenterPresenter(IMsgCenterView view) {
        mView = view;
        mModel = new MsgModel();
    }

    public void initMsgType(String msgType) {
        // A non-numeric or null string only logs a warning and leaves mMsgType at its previous
        // value, so "abc" on a new presenter keeps 0.
        try {
            mMsgType = Integer.parseInt(msgType);
        } catch (Exception ex) {
            Logger.w("Msg type is error [" + ex.getMessage() + "]");
        }
    }

    private void resetData() {
        mNextPageParams = null;
    }

    /**
     * isFresh takes priority over isLoadMore, so (true, true, x) clears the cursor and refreshes.
     * When both are false a request still goes out and may advance the cursor, but the list on
     * screen is left unchanged.
     */
    public void getData(boolean isFresh, boolean isLoadMore, boolean isShowLoading) {
        if (isFresh) {
            // This must run before the request so that the first page is fetched without a cursor.
            resetData();
            getDataFromRemote(true, false, isShowLoading);
        } else if (isLoadMore) {
            getDataFromRemote(false, true, isShowLoading);
        } else {
            getDataFromRemote(false, false, isShowLoading);
        }
    }

    private void getDataFromRemote(final boolean isRefresh, final boolean isLoadMore, final boolean isShowLoading) {
        mModel.getMsgList(mMsgType, mNextPageParams, new HttpSubscriber<MsgCenterBean>() {
            @Override
            public void onPreExecute() {
                if (isShowLoading) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
                mView.showNoNetView();
            }

            @Override
            public void onResponseSuccess(MsgCenterBean data) {
                if (isRefresh) {
                    mView.clearList();
                    // On refresh the list is cleared first, so a null or empty page shows the
                    // empty view with no stale rows behind it.
                    if (data.getList() == null || data.getList().size() <= 0) {
                        mView.showEmptyView();
                    } else {
                        mView.refreshList(data.getList());
                    }
                } else if (isLoadMore) {
                    // Appends whatever the page holds, and the cursor below is kept when this page
                    // is empty.
                    mView.loadMoreList(data.getList());
                }
                // Example: page one with 20 items and next params P2 stores P2. A later empty
                // load-more keeps P2, so the next load-more asks for P2 again.
                if (data.getList() != null && data.getList().size() > 0) {
                    mNextPageParams = data.getNextPageParams();
                }
            }

            @Override
            public void onResponseError(String msg, String code) {
                // Code "000003" sends the user to login instead of showing an error or the
                // no-network view.
                if ("000003".equals(code)) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(code, msg);
                    mView.showNoNetView();
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
                mView.showNoNetView();
            }

            @Override
            public void onPostExecute() {
                // Runs for every request to end the spinner, and for a refresh or load-more it
                // also ends the matching pull gesture.
                mView.finishLoadView();
                if (isRefresh) {
                    mView.finishRefresh();
                }
                if (isLoadMore) {
                    mView.finishLoadMore();
                }
            }
        });
    }

    public void msgRead(long msgId) {
        mModel.msgRead(msgId, new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            // Marking a message read needs no view update on success.
            @Override
            public void onResponseSuccess(EmptyResponseBean data) {

            }

            @Override
            public void onResponseError(String msg, String code) {
                if ("000003".equals(code)) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(code, msg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    public void deleteMsg(long msgId, final int position) {
        // The model takes a list of ids, so the single id is wrapped in one.
        List<Long> msgIds = new ArrayList<>();
        msgIds.add(msgId);
        mModel.deleteMsg(msgIds, new HttpSubscriber<EmptyResponseBean>() {
            @Override
            public void onPreExecute() {
                mView.showLoadView();
            }

            @Override
            public void onNetworkUnavailable() {
                mView.showNetworkUnAvailable();
            }

            @Override
            public void onResponseSuccess(EmptyResponseBean data) {
                // The row at the position given at call time is removed only after the server
                // confirms the delete.
                mView.removeMsg(position);
            }

            @Override
            public void onResponseError(String msg, String code) {
                if ("000003".equals(code)) {
                    mView.startToLogin();
                } else {
                    mView.showErrorToast(code, msg);
                }
            }

            @Override
            public void onNetworkError() {
                mView.showNetworkError();
            }

            @Override
            public void onPostExecute() {
                mView.finishLoadView();
            }
        });
    }

    @Override
    public void clear() {
        // Releasing the presenter calls only cancelGetMsgCount on the model.
        mModel.cancelGetMsgCount();
    }
}
