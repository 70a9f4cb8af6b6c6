/*
 * Connects LiveActivity's view fields to the views of its inflated layout and routes taps on many
 * of them to the activity's single onClick method. The constructor looks up every view by resource
 * id, casts it to the declared field type and writes it into the activity. For each clickable view
 * it keeps a reference in a field here and attaches a debouncing listener. unbind() later reverses
 * both steps: it clears the activity's view fields, detaches every listener this object attached,
 * and refuses a second call.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.mitetia.mlyy.R;

import com.evriza.mcall2.view.CountTimeTextView;
import com.evriza.mcall2.view.ExtendWaveView;
import com.evriza.mcall2.view.HorseAnimationView;
import com.evriza.mcall2.view.LiveSvgaGiftView;
import com.evriza.mcall2.view.LiveUserComingAnimationView;
import com.evriza.mcall2.view.NumberAnimTextView;
import com.evriza.mcall2.view.RewardLayout;
import com.evriza.mcall2.view.StrokeTextView;
import com.evriza.mcall2.view.VoiceShowCommentMenu;
import com.evriza.mcall2.view.recycleView.AutoPollRecyclerView;
import com.evriza.mcall2.view.roundimage.RoundedImageView;

/**
 * Implements Butter Knife's Unbinder so the owner can drop every view reference with one unbind()
 * call. One instance serves one activity instance. Its state is the target plus one field per
 * listener it attached, and unbind() needs all of them to still be set.
 */
public class LiveActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind() sets it to null. That null is also the marker that
     * makes a second unbind() throw.
     */
    private LiveActivity target;
    // Views holding a click listener, kept so unbind() can detach them
    private View starLiveView;
    private View onlineNumView;
    private View lineView;
    private View authorAttentionView;
    private View newMsgTipsView;
    private View atView;
    private View earTalkView;
    private View arrowView;
    private View godView;
    private View authorAvatarView;
    private View blindMusicView;
    private View blindNoteView;
    private View blindStartView;
    private View blindNextView;
    private View blindAgainView;
    private View blindEndView;
    private View blindAddTimeView;
    private View blindChoiceOtherView;
    private View giftTitleView;
    private View boardView;
    private View micView;
    private View giftView;
    private View sendGiftView;
    /**
     * This view and the six declared after it have a click listener but no field on the activity.
     * These fields here are the only references through which unbind() can reach them.
     */
    private View closeLiveView;
    private View shareView;
    private View msgContentView;
    private View picView;
    private View moreView;
    private View imView;
    private View lineLayoutView;

    /**
     * Uses the window's decor view as the search root, so every id looked up below must be
     * somewhere in the activity's window hierarchy. Call it only after the activity has set its
     * content view; otherwise the first required lookup throws.
     */
    public LiveActivity_ViewBinding(LiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root view, so the binding can search a hierarchy other than the window's.
     * Any required id missing under source makes the constructor throw IllegalStateException
     * partway through. The activity is then left with only the fields assigned before that lookup,
     * and no unbinder exists to clear them.
     */
    public LiveActivity_ViewBinding(final LiveActivity target, View source) {
        // Stored first so unbind() has a target even though every later step may throw. Each
        // listener below captures the final parameter, not this field, so clicks keep reaching the
        // activity until unbind() detaches them.
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step. A missing id or a view
        // of another class ends in IllegalStateException, and the quoted field text appears in
        // that message. With a missing tv_roomName, for example, the error names field
        // 'tvRoomName'.
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_roomName, "field 'tvRoomName'", TextView.class);
        target.imgAvatarBg = Utils.findRequiredViewAsType(source, R.id.img_avatarBg, "field 'imgAvatarBg'", ImageView.class);
        target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_liveTime, "field 'tvLiveTime'", CountTimeTextView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.chat_room_container, "field 'flContainer'", FrameLayout.class);
        // This local is reused for every view that takes a listener, so each block below must
        // finish with its listener before the next lookup replaces it.
        View view;
        // Clickable fields are looked up as plain View first, because the listener and the unbind
        // bookkeeping need the untyped reference. The description mentions both the field and the
        // method, so a lookup failure points at either use.
        view = Utils.findRequiredView(source, R.id.img_starLive, "field 'imgStarLive' and method 'onClick'");
        // castView checks the already found view against ImageView and throws
        // IllegalStateException naming the field if the layout declares an incompatible class.
        target.imgStarLive = Utils.castView(view, R.id.img_starLive, "field 'imgStarLive'", ImageView.class);
        // Keeping the view here is what lets unbind() detach the listener later. Without this
        // assignment, unbind() would dereference a null field.
        starLiveView = view;
        // DebouncingOnClickListener uses a single enabled flag shared by all its instances. It
        // turns the flag off on a click and back on through a post to the main thread. A second
        // tap on any bound view, such as img_gift right after img_mic, is dropped if it arrives
        // before that post runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this class forwards to the same target.onClick, so the
                // activity must tell views apart by v, usually by its id. A new clickable view
                // needs a matching case there, or its taps do nothing.
                target.onClick(v);
            }
        });
        // rl_onLine is only bound as a field. Its child tv_onlineNum, bound next, is the view that
        // receives clicks.
        target.rlOnLine = Utils.findRequiredViewAsType(source, R.id.rl_onLine, "field 'rlOnLine'", RelativeLayout.class);
        // The required type for tvOnlineNum is TextView, checked by castView on the next line, so
        // the layout element must be a TextView or a subclass.
        view = Utils.findRequiredView(source, R.id.tv_onlineNum, "field 'tvOnlineNum' and method 'onClick'");
        target.tvOnlineNum = Utils.castView(view, R.id.tv_onlineNum, "field 'tvOnlineNum'", TextView.class);
        onlineNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as the support-library RecyclerView, so the layout must use
        // android.support.v7.widget.RecyclerView or a subclass, not another RecyclerView class.
        target.giftRankList = Utils.findRequiredViewAsType(source, R.id.gift_rankList, "field 'giftRankList'", RecyclerView.class);
        target.inputMenu = Utils.findRequiredViewAsType(source, R.id.comment_menu, "field 'inputMenu'", VoiceShowCommentMenu.class);
        target.rlBottomMenu = Utils.findRequiredViewAsType(source, R.id.rl_bottomMenu, "field 'rlBottomMenu'", RelativeLayout.class);
        // This field keeps its underscore name as written in the activity. The quoted description
        // must spell it the same way, or error messages name a different field.
        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
        target.countDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'countDown'", TextView.class);
        target.tvAuthorWaitLineNum = Utils.findRequiredViewAsType(source, R.id.tv_authorWaitLineNum, "field 'tvAuthorWaitLineNum'", TextView.class);
        // img_line takes taps here, and layout_line, bound near the end, does too. Both calls land
        // in the same onClick, so the activity's id check decides whether they act alike.
        view = Utils.findRequiredView(source, R.id.img_line, "field 'imgLine' and method 'onClick'");
        target.imgLine = Utils.castView(view, R.id.img_line, "field 'imgLine'", ImageView.class);
        lineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The name suggests an image, but the castView call requires TextView. The layout element
        // for img_authorAttention must therefore be a TextView or a subclass, and changing it to
        // ImageView would throw at bind time.
        view = Utils.findRequiredView(source, R.id.img_authorAttention, "field 'imgAuthorAttention' and method 'onClick'");
        target.imgAuthorAttention = Utils.castView(view, R.id.img_authorAttention, "field 'imgAuthorAttention'", TextView.class);
        authorAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The gift animation image, the counter and their container are fetched separately. The
        // counter must be a NumberAnimTextView, so a plain TextView in the layout would fail the
        // type check.
        target.giftAnimationImg = Utils.findRequiredViewAsType(source, R.id.gift_animation_img, "field 'giftAnimationImg'", ImageView.class);
        target.giftAnimationNum = Utils.findRequiredViewAsType(source, R.id.gift_animation_num, "field 'giftAnimationNum'", NumberAnimTextView.class);
        target.giftAnimationContainer = Utils.findRequiredViewAsType(source, R.id.gift_animation_container, "field 'giftAnimationContainer'", LinearLayout.class);
        // A whole LinearLayout is the click target here rather than a child, so a tap anywhere
        // inside ll_new_msg_tips that a child does not consume reaches onClick.
        view = Utils.findRequiredView(source, R.id.ll_new_msg_tips, "field 'llNewMsgTips' and method 'onClick'");
        target.llNewMsgTips = Utils.castView(view, R.id.ll_new_msg_tips, "field 'llNewMsgTips'", LinearLayout.class);
        newMsgTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_new_msg_count has no listener of its own. Taps on it either reach the ll_new_msg_tips
        // listener or are consumed by the child, depending on the child's own click settings.
        target.tvNewMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_new_msg_count, "field 'tvNewMsgCount'", TextView.class);
        // ll_atView is a tappable LinearLayout. ivAtAvatar, bound right after it, is only a field.
        view = Utils.findRequiredView(source, R.id.ll_atView, "field 'llAtView' and method 'onClick'");
        target.llAtView = Utils.castView(view, R.id.ll_atView, "field 'llAtView'", LinearLayout.class);
        atView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivAtAvatar = Utils.findRequiredViewAsType(source, R.id.iv_atAvatar, "field 'ivAtAvatar'", ImageView.class);
        target.rlMainAuthor = Utils.findRequiredViewAsType(source, R.id.rl_author, "field 'rlMainAuthor'", RelativeLayout.class);
        // The four numbered gift images are four distinct ids. Each must exist in the layout even
        // if the activity uses only some of them.
        target.giftAnimationImg1 = Utils.findRequiredViewAsType(source, R.id.gift_animation_img1, "field 'giftAnimationImg1'", ImageView.class);
        target.giftAnimationImg2 = Utils.findRequiredViewAsType(source, R.id.gift_animation_img2, "field 'giftAnimationImg2'", ImageView.class);
        target.giftAnimationImg3 = Utils.findRequiredViewAsType(source, R.id.gift_animation_img3, "field 'giftAnimationImg3'", ImageView.class);
        target.giftAnimationImg4 = Utils.findRequiredViewAsType(source, R.id.gift_animation_img4, "field 'giftAnimationImg4'", ImageView.class);
        // These seven lookups use findRequiredView without a cast, so the activity's fireWork
        // fields receive the view with no class check. Any view class in the layout is accepted
        // for them.
        target.fireWork1 = Utils.findRequiredView(source, R.id.fireWork1, "field 'fireWork1'");
        target.fireWork2 = Utils.findRequiredView(source, R.id.fireWork2, "field 'fireWork2'");
        target.fireWork3 = Utils.findRequiredView(source, R.id.fireWork3, "field 'fireWork3'");
        target.fireWork4 = Utils.findRequiredView(source, R.id.fireWork4, "field 'fireWork4'");
        target.fireWork5 = Utils.findRequiredView(source, R.id.fireWork5, "field 'fireWork5'");
        target.fireWork6 = Utils.findRequiredView(source, R.id.fireWork6, "field 'fireWork6'");
        target.fireWork7 = Utils.findRequiredView(source, R.id.fireWork7, "field 'fireWork7'");
        // iv_earTalk is both an ImageView field and a click target. Its listener is stored in
        // earTalkView for unbind().
        view = Utils.findRequiredView(source, R.id.iv_earTalk, "field 'ivEarTalk' and method 'onClick'");
        target.ivEarTalk = Utils.castView(view, R.id.iv_earTalk, "field 'ivEarTalk'", ImageView.class);
        earTalkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The banner must be a BGABanner from the bgabanner library. Any other class at
        // R.id.banner fails the type check.
        target.mHeadBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mHeadBanner'", BGABanner.class);
        view = Utils.findRequiredView(source, R.id.img_arrow, "field 'mImgArrow' and method 'onClick'");
        target.mImgArrow = Utils.castView(view, R.id.img_arrow, "field 'mImgArrow'", ImageView.class);
        arrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three background layouts are fields only. The matching rl_publishView,
        // rl_rewardCoinView and rl_rewardGiftView are bound further down as separate ids.
        target.mRlPublishBg = Utils.findRequiredViewAsType(source, R.id.rl_publishBg, "field 'mRlPublishBg'", RelativeLayout.class);
        target.mRlCoinBg = Utils.findRequiredViewAsType(source, R.id.rl_coinBg, "field 'mRlCoinBg'", RelativeLayout.class);
        target.mRlGiftBg = Utils.findRequiredViewAsType(source, R.id.rl_giftBg, "field 'mRlGiftBg'", RelativeLayout.class);
        // The field is named rlGod but is cast to LinearLayout, matching the ll_god id. A
        // RelativeLayout in the layout would throw here.
        view = Utils.findRequiredView(source, R.id.ll_god, "field 'rlGod' and method 'onClick'");
        target.rlGod = Utils.castView(view, R.id.ll_god, "field 'rlGod'", LinearLayout.class);
        godView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivGodEmpty = Utils.findRequiredViewAsType(source, R.id.iv_god_empty, "field 'ivGodEmpty'", ImageView.class);
        // ivGod must be a RoundedImageView from the app's view package, while ivGodEmpty just
        // above it only needs to be an ImageView.
        target.ivGod = Utils.findRequiredViewAsType(source, R.id.iv_god, "field 'ivGod'", RoundedImageView.class);
        target.tvGodName = Utils.findRequiredViewAsType(source, R.id.tv_god_name, "field 'tvGodName'", TextView.class);
        target.authorAnim = Utils.findRequiredViewAsType(source, R.id.author_anim, "field 'authorAnim'", ExtendWaveView.class);
        target.tvAuthorLeave = Utils.findRequiredViewAsType(source, R.id.tv_authorLeave, "field 'tvAuthorLeave'", TextView.class);
        // The author avatar is both a RoundedImageView field and a click target. castView checks
        // the view class before the listener is attached.
        view = Utils.findRequiredView(source, R.id.img_authorAvatar, "field 'imgAuthorAvatar' and method 'onClick'");
        target.imgAuthorAvatar = Utils.castView(view, R.id.img_authorAvatar, "field 'imgAuthorAvatar'", RoundedImageView.class);
        authorAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvAuthorName comes from tv_authorName, and tvAuthorName2 further down comes from
        // tv_author_name. These are two different ids, so the layout must supply both.
        target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_authorName, "field 'tvAuthorName'", TextView.class);
        // The two mic-type layouts are LinearLayouts, while the two blind-mode layouts after them
        // are RelativeLayouts. Each field's class must match its element in the layout.
        target.micRadioLayut = Utils.findRequiredViewAsType(source, R.id.layout_mic_type_radio, "field 'micRadioLayut'", LinearLayout.class);
        target.micHappyLayut = Utils.findRequiredViewAsType(source, R.id.layout_mic_type_happy, "field 'micHappyLayut'", LinearLayout.class);
        target.micBlindBeforeLayut = Utils.findRequiredViewAsType(source, R.id.layout_mic_type_blind_before, "field 'micBlindBeforeLayut'", RelativeLayout.class);
        target.micBlindSuccessLayut = Utils.findRequiredViewAsType(source, R.id.layout_mic_type_blind_success, "field 'micBlindSuccessLayut'", RelativeLayout.class);
        // Both countdown fields are plain TextViews, unlike tvLiveTime, which must be a
        // CountTimeTextView.
        target.tvBlindBeforeCountTime = Utils.findRequiredViewAsType(source, R.id.tv_blind_before_count_time, "field 'tvBlindBeforeCountTime'", TextView.class);
        target.tvBlindSuccessCountTime = Utils.findRequiredViewAsType(source, R.id.tv_blind_success_count_time, "field 'tvBlindSuccessCountTime'", TextView.class);
        target.llAuthor = Utils.findRequiredViewAsType(source, R.id.ll_author, "field 'llAuthor'", LinearLayout.class);
        // The four status TextViews are separate ids, so removing one from the layout breaks
        // binding even if the activity no longer shows it.
        target.llBlindStatus = Utils.findRequiredViewAsType(source, R.id.ll_blind_status, "field 'llBlindStatus'", LinearLayout.class);
        target.tvBlindStatusOne = Utils.findRequiredViewAsType(source, R.id.tv_blind_status_one, "field 'tvBlindStatusOne'", TextView.class);
        target.tvBlindStatusTwo = Utils.findRequiredViewAsType(source, R.id.tv_blind_status_two, "field 'tvBlindStatusTwo'", TextView.class);
        target.tvBlindStatusThree = Utils.findRequiredViewAsType(source, R.id.tv_blind_status_three, "field 'tvBlindStatusThree'", TextView.class);
        target.tvBlindStatusFour = Utils.findRequiredViewAsType(source, R.id.tv_blind_status_four, "field 'tvBlindStatusFour'", TextView.class);
        target.tvWaitPeopleMic = Utils.findRequiredViewAsType(source, R.id.tv_wait_people_mic, "field 'tvWaitPeopleMic'", TextView.class);
        target.tvAuthorName2 = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName2'", TextView.class);
        // From here to tv_blind_choice_other, eight controls in the blind section each get a
        // listener. All of them need a stored field and a matching detach line in unbind().
        view = Utils.findRequiredView(source, R.id.ll_blind_music, "field 'llBlindMusic' and method 'onClick'");
        target.llBlindMusic = Utils.castView(view, R.id.ll_blind_music, "field 'llBlindMusic'", LinearLayout.class);
        blindMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This count view takes no listener, only the field assignment.
        target.tvBlindTogtherNum = Utils.findRequiredViewAsType(source, R.id.tv_blind_togther_num, "field 'tvBlindTogtherNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_blind_note, "field 'tvBlindNote' and method 'onClick'");
        target.tvBlindNote = Utils.castView(view, R.id.tv_blind_note, "field 'tvBlindNote'", TextView.class);
        blindNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Start, next, again, end and add-time are five separate views with five separate
        // listeners. The activity's onClick must handle each id it cares about.
        view = Utils.findRequiredView(source, R.id.tv_blind_start, "field 'tvBlindStart' and method 'onClick'");
        target.tvBlindStart = Utils.castView(view, R.id.tv_blind_start, "field 'tvBlindStart'", TextView.class);
        blindStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blind_next, "field 'tvBlindNext' and method 'onClick'");
        target.tvBlindNext = Utils.castView(view, R.id.tv_blind_next, "field 'tvBlindNext'", TextView.class);
        blindNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blind_again, "field 'tvBlindAgain' and method 'onClick'");
        target.tvBlindAgain = Utils.castView(view, R.id.tv_blind_again, "field 'tvBlindAgain'", TextView.class);
        blindAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blind_end, "field 'tvBlindEnd' and method 'onClick'");
        target.tvBlindEnd = Utils.castView(view, R.id.tv_blind_end, "field 'tvBlindEnd'", TextView.class);
        blindEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blind_add_time, "field 'tvBlindAddTime' and method 'onClick'");
        target.tvBlindAddTime = Utils.castView(view, R.id.tv_blind_add_time, "field 'tvBlindAddTime'", TextView.class);
        blindAddTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field tvBlindSuccessUserCountTime comes from tv_blind_count_time, which differs from
        // the tv_blind_success_count_time id used for tvBlindSuccessCountTime above.
        target.tvBlindSuccessUserCountTime = Utils.findRequiredViewAsType(source, R.id.tv_blind_count_time, "field 'tvBlindSuccessUserCountTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_blind_choice_other, "field 'tvBlindChoiceOther' and method 'onClick'");
        target.tvBlindChoiceOther = Utils.castView(view, R.id.tv_blind_choice_other, "field 'tvBlindChoiceOther'", TextView.class);
        blindChoiceOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The gift title text is clickable, and its listener is stored in giftTitleView.
        view = Utils.findRequiredView(source, R.id.tv_giftTitle, "field 'mTvGiftTitle' and method 'onClick'");
        target.mTvGiftTitle = Utils.castView(view, R.id.tv_giftTitle, "field 'mTvGiftTitle'", TextView.class);
        giftTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here to iv_lock, each view is bound as a field without a listener.
        target.imgAuthorForbidSpeak = Utils.findRequiredViewAsType(source, R.id.img_authorForbidSpeak, "field 'imgAuthorForbidSpeak'", ImageView.class);
        target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", TextView.class);
        target.tvLived = Utils.findRequiredViewAsType(source, R.id.tv_lived, "field 'tvLived'", TextView.class);
        target.iv_lock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
        // rvRank must be the app's AutoPollRecyclerView. A plain RecyclerView at rv_rank would
        // fail the cast even though giftRankList accepts one.
        target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", AutoPollRecyclerView.class);
        // tv_board is a clickable TextView. Its listener ends up in boardView.
        view = Utils.findRequiredView(source, R.id.tv_board, "field 'tvBoard' and method 'onClick'");
        target.tvBoard = Utils.castView(view, R.id.tv_board, "field 'tvBoard'", TextView.class);
        boardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ivMore gets no listener. Taps for that area go to layout_more, which is bound near the
        // end with a listener only.
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        // tvImNum is a display field only. The click target for that area is layout_im, bound
        // later.
        target.tvImNum = Utils.findRequiredViewAsType(source, R.id.tv_im_num, "field 'tvImNum'", TextView.class);
        // img_mic keeps its underscore name. Its description text repeats that name, so a rename
        // needs the field, both strings and the unbind line changed together.
        view = Utils.findRequiredView(source, R.id.img_mic, "field 'img_mic' and method 'onClick'");
        target.img_mic = Utils.castView(view, R.id.img_mic, "field 'img_mic'", ImageView.class);
        micView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_gift, "field 'img_gift' and method 'onClick'");
        target.img_gift = Utils.castView(view, R.id.img_gift, "field 'img_gift'", ImageView.class);
        giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // layoutSendGift is a clickable RelativeLayout, distinct from the img_gift ImageView bound
        // just above it. Both route to the same onClick.
        view = Utils.findRequiredView(source, R.id.layout_send_gift, "field 'layoutSendGift' and method 'onClick'");
        target.layoutSendGift = Utils.castView(view, R.id.layout_send_gift, "field 'layoutSendGift'", RelativeLayout.class);
        sendGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_round = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'iv_round'", ImageView.class);
        target.tvSendSecond = Utils.findRequiredViewAsType(source, R.id.tv_send_second, "field 'tvSendSecond'", TextView.class);
        // rewardLayout must be the app's RewardLayout found at ll_gift_content. A plain
        // LinearLayout at that id would throw.
        target.rewardLayout = Utils.findRequiredViewAsType(source, R.id.ll_gift_content, "field 'rewardLayout'", RewardLayout.class);
        // The bigValueAnimationView id is bound as a RelativeLayout field named
        // valueAnimationView.
        target.valueAnimationView = Utils.findRequiredViewAsType(source, R.id.bigValueAnimationView, "field 'valueAnimationView'", RelativeLayout.class);
        target.rlPublishView = Utils.findRequiredViewAsType(source, R.id.rl_publishView, "field 'rlPublishView'", RelativeLayout.class);
        target.rlRewardCoinView = Utils.findRequiredViewAsType(source, R.id.rl_rewardCoinView, "field 'rlRewardCoinView'", RelativeLayout.class);
        target.rlRewardGiftView = Utils.findRequiredViewAsType(source, R.id.rl_rewardGiftView, "field 'rlRewardGiftView'", RelativeLayout.class);
        target.ivPublishAvatar = Utils.findRequiredViewAsType(source, R.id.iv_toAvatar, "field 'ivPublishAvatar'", RoundedImageView.class);
        target.tvPublishContent = Utils.findRequiredViewAsType(source, R.id.tv_publishContent, "field 'tvPublishContent'", TextView.class);
        target.tvGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_giftContent, "field 'tvGiftContent'", TextView.class);
        // The two number fields in the reward overlays must be StrokeTextView. The surrounding
        // content texts only need TextView.
        target.tvValueGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_giftNum, "field 'tvValueGiftNum'", StrokeTextView.class);
        target.ivValueGift = Utils.findRequiredViewAsType(source, R.id.iv_valueGift, "field 'ivValueGift'", ImageView.class);
        target.tvCoinContent = Utils.findRequiredViewAsType(source, R.id.tv_coinContent, "field 'tvCoinContent'", TextView.class);
        // The lucky, lucky-gift and open-box overlays each bind a container, an icon and a content
        // text. Every id in those groups is required.
        target.mLayoutLucky = Utils.findRequiredViewAsType(source, R.id.rl_luckyView, "field 'mLayoutLucky'", RelativeLayout.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", RoundedImageView.class);
        target.tvLuckyContent = Utils.findRequiredViewAsType(source, R.id.tv_luckyContent, "field 'tvLuckyContent'", TextView.class);
        target.tvLuckyNum = Utils.findRequiredViewAsType(source, R.id.tv_luckNum, "field 'tvLuckyNum'", StrokeTextView.class);
        target.mLayoutLuckyGift = Utils.findRequiredViewAsType(source, R.id.rl_lucky_gift_View, "field 'mLayoutLuckyGift'", RelativeLayout.class);
        target.mIvIconLuckyGift = Utils.findRequiredViewAsType(source, R.id.iv_icon_lucky_gift, "field 'mIvIconLuckyGift'", RoundedImageView.class);
        target.tvLuckyGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_lucky_gift_Content, "field 'tvLuckyGiftContent'", TextView.class);
        target.ivOpenBox = Utils.findRequiredViewAsType(source, R.id.iv_open_box, "field 'ivOpenBox'", ImageView.class);
        target.ivLuckyBg = Utils.findRequiredViewAsType(source, R.id.iv_lucky_bg, "field 'ivLuckyBg'", ImageView.class);
        target.mLayoutOpenBox = Utils.findRequiredViewAsType(source, R.id.rl_open_box_View, "field 'mLayoutOpenBox'", RelativeLayout.class);
        target.tvOpenBoxContent = Utils.findRequiredViewAsType(source, R.id.tv_open_box_Content, "field 'tvOpenBoxContent'", TextView.class);
        target.mIvOpenBoxWin = Utils.findRequiredViewAsType(source, R.id.iv_open_box_win, "field 'mIvOpenBoxWin'", ImageView.class);
        // The three animation views must be their specific app classes: HorseAnimationView,
        // LiveUserComingAnimationView and LiveSvgaGiftView. A class mismatch fails at bind time.
        target.horseView = Utils.findRequiredViewAsType(source, R.id.HorseAnimationView, "field 'horseView'", HorseAnimationView.class);
        target.comingView = Utils.findRequiredViewAsType(source, R.id.HorseUserComingView, "field 'comingView'", LiveUserComingAnimationView.class);
        target.mSVGAView = Utils.findRequiredViewAsType(source, R.id.svgaView, "field 'mSVGAView'", LiveSvgaGiftView.class);
        // The description says only method 'onClick' because no activity field receives this view.
        // It is found as a plain View, and no cast is done because nothing needs its type.
        view = Utils.findRequiredView(source, R.id.img_closeLive, "method 'onClick'");
        closeLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // img_share is click-only: this class's shareView is the only reference to it.
        view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // edit_msgContent receives a click listener rather than text handling. A tap on it goes to
        // the same onClick as the buttons.
        view = Utils.findRequiredView(source, R.id.edit_msgContent, "method 'onClick'");
        msgContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // img_Pic has a capital P in its id. The R.id constant must match that spelling exactly.
        view = Utils.findRequiredView(source, R.id.img_Pic, "method 'onClick'");
        picView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // layout_more is the click target for the area that also holds ivMore.
        view = Utils.findRequiredView(source, R.id.layout_more, "method 'onClick'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // layout_im takes the taps for the area that shows tvImNum.
        view = Utils.findRequiredView(source, R.id.layout_im, "method 'onClick'");
        imView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // lineLayoutView is the last listener attached. It is also the last one unbind() detaches.
        view = Utils.findRequiredView(source, R.id.layout_line, "method 'onClick'");
        lineLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the nulling below can
        // still reach the activity after this.target becomes null.
        LiveActivity target = this.target;
        // A second call finds target null and throws. For example, calling unbind() from both
        // onDestroy and another cleanup path fails on whichever call runs second.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before any other work means a call that fails later in this method
        // still counts as done, and a retry throws here.
        this.target = null;

        // Each activity field set in the constructor is set back to null, so code that runs after
        // unbind must not read them.
        target.tvRoomName = null;
        target.imgAvatarBg = null;
        target.tvLiveTime = null;
        target.flContainer = null;
        target.imgStarLive = null;
        target.rlOnLine = null;
        target.tvOnlineNum = null;
        target.giftRankList = null;
        target.inputMenu = null;
        target.rlBottomMenu = null;
        target.rl_main = null;
        target.countDown = null;
        target.tvAuthorWaitLineNum = null;
        target.imgLine = null;
        target.imgAuthorAttention = null;
        target.giftAnimationImg = null;
        target.giftAnimationNum = null;
        target.giftAnimationContainer = null;
        target.llNewMsgTips = null;
        target.tvNewMsgCount = null;
        target.llAtView = null;
        target.ivAtAvatar = null;
        target.rlMainAuthor = null;
        target.giftAnimationImg1 = null;
        target.giftAnimationImg2 = null;
        target.giftAnimationImg3 = null;
        target.giftAnimationImg4 = null;
        // The fireWork fields are cleared the same way as the cast fields, even though they were
        // bound without a type check.
        target.fireWork1 = null;
        target.fireWork2 = null;
        target.fireWork3 = null;
        target.fireWork4 = null;
        target.fireWork5 = null;
        target.fireWork6 = null;
        target.fireWork7 = null;
        target.ivEarTalk = null;
        target.mHeadBanner = null;
        target.mImgArrow = null;
        target.mRlPublishBg = null;
        target.mRlCoinBg = null;
        target.mRlGiftBg = null;
        target.rlGod = null;
        target.ivGodEmpty = null;
        target.ivGod = null;
        target.tvGodName = null;
        target.authorAnim = null;
        target.tvAuthorLeave = null;
        target.imgAuthorAvatar = null;
        target.tvAuthorName = null;
        target.micRadioLayut = null;
        target.micHappyLayut = null;
        target.micBlindBeforeLayut = null;
        target.micBlindSuccessLayut = null;
        target.tvBlindBeforeCountTime = null;
        target.tvBlindSuccessCountTime = null;
        target.llAuthor = null;
        target.llBlindStatus = null;
        target.tvBlindStatusOne = null;
        target.tvBlindStatusTwo = null;
        target.tvBlindStatusThree = null;
        target.tvBlindStatusFour = null;
        target.tvWaitPeopleMic = null;
        target.tvAuthorName2 = null;
        target.llBlindMusic = null;
        target.tvBlindTogtherNum = null;
        target.tvBlindNote = null;
        target.tvBlindStart = null;
        target.tvBlindNext = null;
        target.tvBlindAgain = null;
        target.tvBlindEnd = null;
        target.tvBlindAddTime = null;
        target.tvBlindSuccessUserCountTime = null;
        target.tvBlindChoiceOther = null;
        target.mTvGiftTitle = null;
        target.imgAuthorForbidSpeak = null;
        target.mTvUserId = null;
        target.tvLived = null;
        target.iv_lock = null;
        target.rvRank = null;
        target.tvBoard = null;
        target.ivMore = null;
        target.tvImNum = null;
        target.img_mic = null;
        target.img_gift = null;
        target.layoutSendGift = null;
        target.iv_round = null;
        target.tvSendSecond = null;
        target.rewardLayout = null;
        target.valueAnimationView = null;
        target.rlPublishView = null;
        target.rlRewardCoinView = null;
        target.rlRewardGiftView = null;
        target.ivPublishAvatar = null;
        target.tvPublishContent = null;
        target.tvGiftContent = null;
        target.tvValueGiftNum = null;
        target.ivValueGift = null;
        target.tvCoinContent = null;
        target.mLayoutLucky = null;
        target.mIvIcon = null;
        target.tvLuckyContent = null;
        target.tvLuckyNum = null;
        target.mLayoutLuckyGift = null;
        target.mIvIconLuckyGift = null;
        target.tvLuckyGiftContent = null;
        target.ivOpenBox = null;
        target.ivLuckyBg = null;
        target.mLayoutOpenBox = null;
        target.tvOpenBoxContent = null;
        target.mIvOpenBoxWin = null;
        target.horseView = null;
        target.comingView = null;
        target.mSVGAView = null;

        // Listeners are detached through this object's stored references, not through the activity
        // fields. The seven click-only views have no activity field at all, and the activity
        // fields were already nulled above.
        starLiveView.setOnClickListener(null);
        starLiveView = null;
        onlineNumView.setOnClickListener(null);
        onlineNumView = null;
        lineView.setOnClickListener(null);
        lineView = null;
        authorAttentionView.setOnClickListener(null);
        authorAttentionView = null;
        newMsgTipsView.setOnClickListener(null);
        newMsgTipsView = null;
        atView.setOnClickListener(null);
        atView = null;
        earTalkView.setOnClickListener(null);
        earTalkView = null;
        arrowView.setOnClickListener(null);
        arrowView = null;
        godView.setOnClickListener(null);
        godView = null;
        authorAvatarView.setOnClickListener(null);
        authorAvatarView = null;
        blindMusicView.setOnClickListener(null);
        blindMusicView = null;
        blindNoteView.setOnClickListener(null);
        blindNoteView = null;
        blindStartView.setOnClickListener(null);
        blindStartView = null;
        blindNextView.setOnClickListener(null);
        blindNextView = null;
        blindAgainView.setOnClickListener(null);
        blindAgainView = null;
        blindEndView.setOnClickListener(null);
        blindEndView = null;
        blindAddTimeView.setOnClickListener(null);
        blindAddTimeView = null;
        blindChoiceOtherView.setOnClickListener(null);
        blindChoiceOtherView = null;
        giftTitleView.setOnClickListener(null);
        giftTitleView = null;
        boardView.setOnClickListener(null);
        boardView = null;
        micView.setOnClickListener(null);
        micView = null;
        giftView.setOnClickListener(null);
        giftView = null;
        sendGiftView.setOnClickListener(null);
        sendGiftView = null;
        // The seven click-only views start here. Without these stored fields their listeners could
        // not be removed, since the activity never held them.
        closeLiveView.setOnClickListener(null);
        closeLiveView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        msgContentView.setOnClickListener(null);
        msgContentView = null;
        picView.setOnClickListener(null);
        picView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        imView.setOnClickListener(null);
        imView = null;
        // Each view field here is set to null right after its listener is removed. After this line
        // the binding holds no view references at all.
        lineLayoutView.setOnClickListener(null);
        lineLayoutView = null;
    }
}
