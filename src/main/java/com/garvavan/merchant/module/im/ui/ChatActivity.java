/*
 * Runs a one-to-one chat screen on the JMessage SDK. It builds a single conversation from the
 * target id and app key in the launching intent, shows it through a ChatAdapter in a drop-down
 * list, and sends text, voice, picture and location messages started from the keyboard layout.
 * Live messages, offline batches and read-receipt changes arrive through the event receiver
 * registered in onCreate and are routed into the adapter on the UI thread. The conversation is
 * entered in onResume and exited in onPause and onBackPressed. Older history loads one second
 * after a pull-down, through the weak handler.
 */
package com.garvavan.merchant.module.im.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.LocationContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.amap.api.services.core.LatLonPoint;
import com.garvavan.commonlib.component.widget.dialog.CommonDialog;
import com.garvavan.commonlib.utils.DialogUtils;
import com.garvavan.commonlib.utils.StringUtil;
import com.garvavan.commonlib.utils.handler.WeakHandler;
import com.garvavan.merchant.R;
import com.garvavan.merchant.base.helper.PermissionRequestHelper;
import com.garvavan.merchant.base.helper.PictureSelectorHelper;
import com.garvavan.merchant.base.ui.AppBaseActivity;
import com.garvavan.merchant.base.widget.PreviewBuilder;
import com.garvavan.merchant.module.im.component.adapter.ChatAdapter;
import com.garvavan.merchant.module.im.component.listener.ChatItemListener;
import com.garvavan.merchant.module.im.component.listener.FunctionListener;
import com.garvavan.merchant.module.im.component.listener.RecordVoiceListener;
import com.garvavan.merchant.module.im.component.widget.DropDownListView;
import com.garvavan.merchant.module.im.component.widget.FuncLayout;
import com.garvavan.merchant.module.im.component.widget.IMKeyBoardLayout;
import com.garvavan.merchant.module.im.presenter.ChatPresenter;
import com.garvavan.merchant.module.im.view.IChatView;
import com.garvavan.merchant.utils.LocationHelper;
import com.garvavan.picture.PictureSelector;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends AppBaseActivity<ChatPresenter, IChatView> implements IChatView,
  DropDownListView.OnDropDownListener, FuncLayout.OnFuncKeyBoardListener,
  AbsListView.OnScrollListener, View.OnTouchListener, FunctionListener, ChatItemListener {
  /**
   * Message code for the delayed page load; only this value runs the refresh branch in the handler
   * below.
   */
  private static final int REFRESH_LAST_PAGE = 4131;

  @BindView(R.id.chat_list)
  DropDownListView mChatList;

  @BindView(R.id.keyboard)
  IMKeyBoardLayout mKeyboard;

  @BindView(R.id.common_toolbar_center_txt)
  TextView mTvTitle;

  private String mTargetId;
  private Conversation mConv;
  private ChatAdapter mChatAdapter;

  private PictureSelectorHelper mPictureSelectorHelper;
  /**
   * Runs one second after onDropDown. The adapter prepends the older page and the list ends its
   * refresh state. If more pages remain, the selection moves to the adapter's offset so the row
   * that was on top before the load stays in view: from API 21 it sits just below the header,
   * earlier versions use a plain selection. When no earlier page exists, the list jumps to the
   * top.
   */
  private WeakHandler mWeakHandler = new WeakHandler(msg -> {
    if (msg.what == REFRESH_LAST_PAGE) {
      mChatAdapter.dropDownToRefresh();
      mChatList.onDropDownComplete();
      if (mChatAdapter.isHasLastPage()) {
        if (Build.VERSION.SDK_INT >= 21) {
          mChatList.setSelectionFromTop(mChatAdapter.getOffset(), mChatList.getHeaderHeight());
        } else {
          mChatList.setSelection(mChatAdapter.getOffset());
        }
        // 让最后一次刷新位置保持在同一位置
        mChatAdapter.refreshStartPosition();
      } else {
        // 已经达到顶部，设置居顶
        mChatList.setSelection(0);
      }
      // Done in both branches, so the list always holds the adapter's latest offset after a load.
      mChatList.setOffset(mChatAdapter.getOffset());
    }
    return false;
  });
  private String mTargetAppKey;
  /**
   * Ignores input that StringUtil.isNull rejects. Otherwise it builds a text message on the
   * current conversation, sends it asking for a read receipt, adds it to the adapter and clears
   * the input.
   */
  private View.OnClickListener mSendClickListener = v -> {
    String content = mKeyboard.getEtInput().getText().toString();
    if (!StringUtil.isNull(content)) {
      TextContent textContent = new TextContent(content);
      Message msg = mConv.createSendMessage(textContent);
      // 发送时要求已读回执
      MessageSendingOptions option = new MessageSendingOptions();
      option.setNeedReadReceipt(true);
      JMessageClient.sendMessage(msg, option);
      mChatAdapter.addMsgFromReceiptToList(msg);
      mKeyboard.getEtInput().setText("");
    }
  };

  private RecordVoiceListener mRecordVoiceListener = new RecordVoiceListener() {
    @Override
    public void onStartRecord() {

    }

    @Override
    public void onFinishRecord(File voiceFile, int duration) {
      try {
        VoiceContent voiceContent = new VoiceContent(voiceFile, duration);
        Message msg = mConv.createSendMessage(voiceContent);
        mChatAdapter.addMsgFromReceiptToList(msg);
        if (mConv.getType() == ConversationType.single) {
          MessageSendingOptions option = new MessageSendingOptions();
          option.setNeedReadReceipt(true);
          JMessageClient.sendMessage(msg, option);
        }
        mChatList.setToBottom();
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    }
  };
  private LocationHelper mLocationHelper;
  private LatLonPoint mStartPoint;

  @Override
  protected Class<ChatPresenter> getPresenterClass() {
    return ChatPresenter.class;
  }

  @Override
  protected Class<IChatView> getViewClass() {
    return IChatView.class;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chat);
    ButterKnife.bind(this);
    JMessageClient.registerEventReceiver(this);
    // The order matters. Views must be bound before initView uses them. initIntent must set the
    // target id and app key before initView builds the conversation from them. initData needs the
    // mConv that initView creates.
    initIntent();
    initView();
    initData();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Clears the unread count and leaves the SDK conversation as the screen closes.
    if (null != mConv) {
      mConv.resetUnreadCount();
    }
    JMessageClient.exitConversation();
    finish();
  }

  @Override
  protected void onResume() {
    // Re-enters the single conversation each time the screen comes to the front, reading the
    // target id from the intent again. It then redraws the rows.
    String targetId = getIntent().getStringExtra("targetId");
    if (targetId != null) {
      JMessageClient.enterSingleConversation(targetId, mTargetAppKey);
    }
    mChatAdapter.notifyDataSetChanged();
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Paired with onResume: leaves the conversation and resets the keyboard layout while the
    // screen is hidden.
    JMessageClient.exitConversation();
    mKeyboard.reset();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Stops voice playback when the screen is no longer visible; the player itself is released
    // only in onDestroy.
    mChatAdapter.stopMediaPlayer();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mChatAdapter.releaseMediaPlayer();
    mChatAdapter.cancelAnim();
    JMessageClient.unRegisterEventReceiver(this);
    if (mLocationHelper != null) {
      mLocationHelper.destroyLocation();
    }
  }

  @Override
  public boolean onTouch(View view, MotionEvent actionEvent) {
    // A press on the list resets the keyboard layout and a release forwards a click. Returning
    // false leaves the event to the list's own handling.
    switch (actionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mKeyboard.reset();
        break;
      case MotionEvent.ACTION_UP:
        view.performClick();
        break;
    }
    return false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results without RESULT_OK or without data are ignored.
    if (resultCode == RESULT_OK && null != data) {
      switch (requestCode) {
        // The request code passed to takePhotoCompress.
        case TAKE_PHOTO_REQUEST_CODE:
          // Camera and gallery results are handled the same way: the selected media list goes to
          // the presenter.
          mPresenter.handlePhotoResult(PictureSelector.obtainMultipleResult(data));
          break;
        // The request code passed to selectGalleryMultiCompress.
        case GALLERY_SELECT_REQUEST_CODE:
          mPresenter.handlePhotoResult(PictureSelector.obtainMultipleResult(data));
          break;
        // The request code for MapPickerActivity.
        case LOCATION_REQUEST_CODE:
          // Missing coordinate and scale extras default to 0. The float zoom is truncated to an
          // int, so 16.7 becomes 16.
          double latitude = data.getDoubleExtra("latitude", 0);
          double longitude = data.getDoubleExtra("longitude", 0);
          int scale = (int) data.getFloatExtra("mapview", 0);
          String address = data.getStringExtra("street");
          String path = data.getStringExtra("path");
          LocationContent locationContent = new LocationContent(latitude, longitude, scale, address);
          // The picker's path extra travels inside the message content.
          locationContent.setStringExtra("path", path);
          Message msg = mConv.createSendMessage(locationContent);
          MessageSendingOptions option = new MessageSendingOptions();
          option.setNeedReadReceipt(true);
          JMessageClient.sendMessage(msg, option);
          mChatAdapter.addMsgFromReceiptToList(msg);
          // A customMsg other than -1 is the id of an existing message in this conversation, which
          // is also appended to the list.
          int customMsg = data.getIntExtra("customMsg", -1);
          if (-1 != customMsg) {
            msg = mConv.getMessage(customMsg);
            mChatAdapter.addMsgToList(msg);
          }
          mChatList.setToBottom();
          break;
      }
    }
  }

  @OnClick(R.id.common_toolbar_back_img)
  public void onBackClicked() {
    onBackPressed();
  }

  @Override
  public void onDropDown() {
    // Delays the older-page load by one second, posted through the weak handler.
    mWeakHandler.sendEmptyMessageDelayed(REFRESH_LAST_PAGE, 1000);
  }

  @Override
  public void OnFuncPop(int height) {
    // Opening the function panel scrolls to the newest message and shows the cancel icon;
    // OnFuncClose puts the more icon back.
    mChatList.scrollToBottom();
    mKeyboard.setFunctionImgStatus(R.drawable.cancel);
  }

  @Override
  public void OnFuncClose() {
    mKeyboard.setFunctionImgStatus(R.drawable.more);
  }

  @Override
  public void onFunctionClick(int function) {
    // Code 1 picks from the gallery, 2 takes a photo, and 3 opens the map picker once both
    // location permissions are granted. A denial and any other code do nothing.
    switch (function) {
      case 1:
        // Up to 9 pictures; the result returns under GALLERY_SELECT_REQUEST_CODE.
        mPictureSelectorHelper.selectGalleryMultiCompress(this, 9,
          1, false, 0, 0, GALLERY_SELECT_REQUEST_CODE);
        break;
      case 2:
        // The camera result returns under TAKE_PHOTO_REQUEST_CODE.
        mPictureSelectorHelper.takePhotoCompress(this, false, 0, 0, TAKE_PHOTO_REQUEST_CODE);
        break;
      case 3:
        PermissionRequestHelper.requestMultiPermission(this, permissions -> {
          startActivityForResult(new Intent(this, MapPickerActivity.class), LOCATION_REQUEST_CODE);
        }, permissions -> {

        }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        break;
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView absListView, int state) {
    switch (state) {
      // Only a finger-driven scroll resets the keyboard layout; fling and idle states are ignored.
      case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
        mKeyboard.reset();
        break;
      default:
        break;
    }
  }

  @Override
  public void onScroll(AbsListView absListView, int i, int i1, int i2) {

  }

  @Override
  public void onPictureClick(int position, ArrayList<Integer> msgIds) {
    // Opens the preview at the tapped position within the message id list the adapter supplies for
    // this conversation.
    PreviewBuilder.from(this)
      .setMessage(mTargetAppKey, mTargetId, msgIds)
      .setCurrentIndex(position).start();
  }

  /*** 点击位置 **/
  @Override
  public void onLocationClick(double latitude, double longitude, String address) {
    Intent intent = new Intent(ChatActivity.this, MapActivity.class);
    intent.putExtra("end_latlng_point",
      new LatLonPoint(longitude, latitude));
    // The start point comes from the one-shot location fix in initData and stays null until that
    // callback has run.
    intent.putExtra("start_latlng_point", mStartPoint);
    intent.putExtra("detail_address", address);
    startActivity(intent);
  }

  @Override
  public void onResendMsg(ChatAdapter.ViewHolder mHolder, Message msg) {
    // Asks for confirmation before resending. Only the positive button calls resendMsg. Both
    // buttons and the back key dismiss the dialog.
    DialogUtils.commonDialog(this).negativeText(R.string.common_str_cancel)
      .positiveText(R.string.jmui_msg_resend).content(R.string.jmui_msg_content_resend_tip)
      .canBackDismiss(true)
      .callback(new CommonDialog.ButtonCallback() {
        @Override
        public void onPositive(Dialog dialog) {
          super.onPositive(dialog);
          mChatAdapter.resendMsg(mHolder, msg);
          dialog.dismiss();
        }

        @Override
        public void onNegative(Dialog dialog) {
          super.onNegative(dialog);
          dialog.dismiss();
        }
      }).build().showDialog(this);
  }

  @Override
  public void sendImage(ImageContent imgContent) {
    if (null != mConv) {
      // Does not call sendMessage here: it passes only the new message id to the adapter and
      // scrolls to the bottom. Nothing happens while mConv is null.
      Message msg = mConv.createSendMessage(imgContent);
      mChatAdapter.setSendMsgs(msg.getId());
      mChatList.setToBottom();
    }
  }

  @Override
  public void showTitle(String title) {
    mTvTitle.setText(title);
  }

  /** 与聊天对象会话时收到消息 **/
  public void onEvent(MessageEvent event) {
    // Work is posted to the UI thread. Only single-chat messages from this target id and app key
    // are handled. If the message has the same id as the adapter's last message, the rows are just
    // redrawn rather than adding a duplicate.
    final Message message = event.getMessage();
    this.runOnUiThread(new Runnable() {
      public void run() {
        if (message.getTargetType() == ConversationType.single) {
          UserInfo userInfo = (UserInfo) message.getTargetInfo();
          String targetId = userInfo.getUserName();
          String appKey = userInfo.getAppKey();
          if (targetId.equals(mTargetId) && appKey.equals(mTargetAppKey)) {
            Message lastMsg = mChatAdapter.getLastMsg();
            if (lastMsg != null && (message.getId() == lastMsg.getId())) {
              mChatAdapter.notifyDataSetChanged();
            } else {
              mChatAdapter.addMsgToList(message);
            }
          }
        }
      }
    });
  }

  /** 与聊天对象会话时收到离线消息 **/
  public void onEvent(OfflineMessageEvent event) {
    // An offline batch is filtered by the same target id and app key as live messages. Null or
    // empty lists are skipped. The scroll and append are posted to the UI thread.
    Conversation conversation = event.getConversation();
    if (conversation.getType().equals(ConversationType.single)) {
      UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
      String targetId = userInfo.getUserName();
      String appKey = userInfo.getAppKey();
      if (targetId.equals(mTargetId) && appKey.equals(mTargetAppKey)) {
        List<Message> newMessageList = event.getOfflineMessageList();
        if (null != newMessageList && newMessageList.size() > 0) {
          runOnUiThread(() -> {
            mChatList.setToBottom();
            mChatAdapter.addMsgListToList(newMessageList);
          });
        }
      }
    }
  }

  /** 更新消息已读/未读状态 **/
  public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
    // Each receipt meta carries a server message id and its remaining unread-receipt count, which
    // the adapter applies to the matching row.
    List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> metaList = event.getMessageReceiptMetas();
    for (MessageReceiptStatusChangeEvent.MessageReceiptMeta meta : metaList) {
      long serverMsgId = meta.getServerMsgId();
      int unReceiptCnt = meta.getUnReceiptCnt();
      mChatAdapter.setUpdateReceiptCount(serverMsgId, unReceiptCnt);
    }
  }

  private void initIntent() {
    if (null != getIntent()) {
      mTargetId = getIntent().getStringExtra("targetId");
      mTargetAppKey = getIntent().getStringExtra("targetAppKey");
    }

    setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));

  }

  private void initView() {
    // Every later step depends on this conversation, which is built from the intent's id and app
    // key: the adapter, the send paths and initData.
    mConv = Conversation.createSingleConversation(mTargetId, mTargetAppKey);
    // 创建adapter
    mChatAdapter = new ChatAdapter(this, mConv);
    mChatList.setAdapter(mChatAdapter);
    // 设置adapter列表的监听
    mChatAdapter.setChatItemListener(this);
    // 图片相关
    mPictureSelectorHelper = new PictureSelectorHelper();
    mKeyboard.addOnFuncKeyBoardListener(this);
    mKeyboard.setFunctionListener(this);
    mKeyboard.getBtnSend().setOnClickListener(mSendClickListener);

    mKeyboard.setRecordVoiceListener(mRecordVoiceListener);
    mChatList.setOnDropDownListener(this);
    mChatList.setOnScrollListener(this);
    mChatList.setOnTouchListener(this);
    // The list opens at the newest message.
    mChatList.scrollToBottom();
  }

  private void initData() {
    // The conversation title is passed to the presenter as the id for the nickname lookup.
    mPresenter.queryNickNameById(mConv.getTitle());
    // A single location fix fills mStartPoint for onLocationClick; onDestroy destroys the helper.
    mLocationHelper = new LocationHelper(this, locationBean -> {
      mStartPoint = new LatLonPoint(locationBean.getLatitude(), locationBean.getLongitude());
    });
    mLocationHelper.locationOnce();
  }

}
