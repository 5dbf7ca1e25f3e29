/*
 * Lets the user record an impression of another user. onCreate reads the UserInfo extra, builds a
 * WriteImpressionPrestener around it and fills in the header. setTags renders the suggestion tags.
 * Each tag chip in the lower flow layout toggles a twin chip in the upper selected layout, and the
 * two chips are linked by a view id equal to the tag id's absolute value. tagBeanList holds the
 * chosen tags and the click handlers cap it at 5. Custom tags take negative ids, so clicking one
 * opens an edit-or-delete dialog instead of toggling it. saveData requires a relation and at least
 * one tag before asking the presenter to post, and ok broadcasts an update and closes with
 * RESULT_OK.
 */
package com.meltebex.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.j256.ormlite.dao.Dao;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.meltebex.R;
import com.meltebex.account.entity.AreaBean;
import com.meltebex.account.entity.TagBean;
import com.meltebex.base.BaseActivity;
import com.meltebex.user.entity.UserInfo;
import com.meltebex.user.presenter.WriteImpressionPrestener;
import com.meltebex.user.view.IWriteImpressionView;
import com.meltebex.utils.comment.Utils;
import com.meltebex.utils.event.UpdateEvent;
import com.meltebex.widget.dialog.InputDialog;
import com.meltebex.widget.dialog.MsgDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class WriteCritiqueActivity extends BaseActivity implements IWriteImpressionView {

    @Bind(R.id.activity_write_impression_selected_tag_lay)
    FlowLayout activityWriteImpressionSelectedTagLay;
    @Bind(R.id.activity_write_impression_unselect_tag_lay)
    FlowLayout activityWriteImpressionUnselectTagLay;
    @Bind(R.id.activity_write_impression_add_tag_edit)
    EditText activityWriteImpressionAddTagEdit;
    @Bind(R.id.activity_write_impression_add_tag_btn)
    TextView activityWriteImpressionAddTagBtn;
    @Bind(R.id.item_feed_trends_avatar)
    RoundedImageView itemFeedTrendsAvatar;
    @Bind(R.id.iitem_feed_trends_name)
    TextView iitemFeedTrendsName;
    @Bind(R.id.iitem_feed_trends_gender_img)
    ImageView iitemFeedTrendsGenderImg;
    @Bind(R.id.item_feed_trends_age)
    TextView itemFeedTrendsAge;
    @Bind(R.id.item_trend_gender_lay)
    LinearLayout trendGenderLay;
    @Bind(R.id.item_feed_trends_impression_count)
    TextView itemFeedTrendsImpressionCount;
    @Bind(R.id.activity_write_impression_lay)
    RelativeLayout wirteLay;
    @Bind(R.id.activity_write_impression_selected_tag_hint)
    TextView tagHint;
    /**
     * The profile being described, taken from the "user" intent extra. It is read by init and
     * passed to the presenter and to UserHomepageActivity.
     */
    private UserInfo userInfo;
    private WriteImpressionPrestener writeImpressionPrestener;
    /**
     * Tags currently chosen, in the order they were picked. Its size drives the count hint and the
     * five-tag cap, and saveData posts it.
     */
    private List<TagBean> tagBeanList = new ArrayList<TagBean>();
    /**
     * Used only by init, to turn the user's area id into address text.
     */
    private Dao<AreaBean, Integer> areaBeanDao;
    /**
     * Stays empty until a relation button is checked; saveData refuses to post while it is empty.
     */
    private String relation = "";
    /**
     * Shared by every call that hides the soft keyboard from the edit box.
     */
    private InputMethodManager manager;
    /**
     * Incremented once per custom tag and never reset. This keeps ids distinct for tags created
     * within the same 10000 ms window.
     */
    private int diyCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the presenter is built and before init, because both read userInfo.
        userInfo = (UserInfo) getIntent().getSerializableExtra("user");
        writeImpressionPrestener = new WriteImpressionPrestener(userInfo, this, this);
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Assigned before init, which passes it to getAddress.
        areaBeanDao = getDataBaseHelper().getAreaDao();
        init();

    }

    /**
     * Fills the header from userInfo and shows the starting counter as 0 out of 5, since no tag is
     * chosen yet.
     */
    private void init() {
        initTitleBar("添加印象");
        activityWriteImpressionAddTagEdit.clearFocus();
        ImageLoader.getInstance().displayImage(userInfo.getAvatar(), itemFeedTrendsAvatar);
        iitemFeedTrendsName.setText(userInfo.getNickname());
        itemFeedTrendsAge.setText(userInfo.getAge() + "岁");
        // The view named for an impression count actually receives the address string from
        // getAddress.
        itemFeedTrendsImpressionCount.setText(getAddress(userInfo.getArea_id(), areaBeanDao));
        // Gender 1 gets the blue drawables and the male icon. Any other value, including 0, gets
        // the pink drawables.
        if (userInfo.getGender() == 1) {
            itemFeedTrendsImpressionCount.setBackgroundResource(R.drawable.impression_blue_bg);
            trendGenderLay.setBackgroundResource(R.drawable.gender_blue_bg);
            iitemFeedTrendsGenderImg.setImageResource(R.mipmap.ic_gender_male_white);
        } else {
            itemFeedTrendsImpressionCount.setBackgroundResource(R.drawable.impression_pink_bg);
            trendGenderLay.setBackgroundResource(R.drawable.gender_pink_bg);
            iitemFeedTrendsGenderImg.setImageResource(R.mipmap.ic_gender_female_white);
        }
        tagHint.setText("已选择" + tagBeanList.size() + "/" + 5);
    }


    /**
     * Closes the keyboard tied to the edit box, then finishes without posting anything.
     */
    @OnClick(R.id.toobar_left_layout)
    void back() {
        Utils.closeSoftInput(manager, activityWriteImpressionAddTagEdit, false);
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_write_critique;
    }

    /**
     * Asks for confirmation first. The profile screen is launched only from the dialog's ok
     * callback, with the same UserInfo passed under "user". No cancel callback is given.
     */
    @OnClick(R.id.activity_write_header_lay)
    void goUserHome() {
        MsgDialog msgDialog = new MsgDialog(this, null, "您确定是否离开本页", "确定", "取消", new MsgDialog.OnOkCallback() {
            @Override
            public void ok() {
                Bundle args = new Bundle();
                args.putSerializable("user", userInfo);
                launchActivity(UserHomepageActivity.class, args);
            }
        }, null);
        msgDialog.show();
    }

    /**
     * The checks run in order. A missing relation is reported before an empty tag list, so with
     * neither chosen only the relation toast appears. The edit box text is sent unchanged
     * alongside the relation and the tags.
     */
    @OnClick(R.id.activity_write_impression_add_tag_btn)
    void saveData() {
        Utils.closeSoftInput(manager, activityWriteImpressionAddTagEdit, false);
        if (TextUtils.isEmpty(relation)) {
            showToast("请选择关系");
        } else if (tagBeanList.size() == 0) {
            showToast("至少添加一个标签");
        } else {
            writeImpressionPrestener.postImpression(relation, tagBeanList, activityWriteImpressionAddTagEdit.getText().toString());
        }
    }

    /**
     * Delegates entirely to the presenter's changeTags.
     */
    @OnClick(R.id.activity_write_impression_huan)
    void huanyihuan() {
        writeImpressionPrestener.changeTags();
    }

    /**
     * Unchecking does nothing, so relation keeps the label of the last checked button. The five
     * handlers differ only in the label they store.
     */
    @OnCheckedChanged(R.id.activity_write_impression_relation_work)
    void choseRelationWork(boolean checked) {
        if (checked) {
            relation = "同事";
        }
    }

    @OnCheckedChanged(R.id.activity_write_impression_relation_friend)
    void choseRelationFriend(boolean checked) {
        if (checked) {
            relation = "朋友";
        }
    }

    @OnCheckedChanged(R.id.activity_write_impression_relation_school)
    void choseRelationSchool(boolean checked) {
        if (checked) {
            relation = "同学";
        }
    }

    @OnCheckedChanged(R.id.activity_write_impression_relation_relatives)
    void choseRelationRelatives(boolean checked) {
        if (checked) {
            relation = "亲友";
        }
    }

    @OnCheckedChanged(R.id.activity_write_impression_relation_other)
    void choseRelationOther(boolean checked) {
        if (checked) {
            relation = "其他";
        }
    }

    /**
     * Rebuilds the lower layout in three steps: it removes every chip, adds one chip per
     * suggestion, then appends an add chip last. addTag relies on that trailing add chip when it
     * inserts custom tags.
     */
    @Override
    public void setTags(List<TagBean> tagBeanList) {
        activityWriteImpressionUnselectTagLay.removeAllViews();
        for (final TagBean tagBean : tagBeanList) {
            addTag(tagBean, false);
        }
        View tagView = LayoutInflater.from(this).inflate(R.layout.view_improve_tag_text, null);
        final TextView tagText = (TextView) tagView.findViewById(R.id.tag_text);
        tagText.setBackgroundResource(R.drawable.tag_add_bg);
        tagText.setText("＋添加");
        tagText.setTextColor(getResources().getColor(R.color.button));
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is qualified because the parameter tagBeanList shadows it, and the cap
                // counts chosen tags, not suggestions. The full-list check runs before canAddDiy,
                // so a full list shows that toast even when more custom tags would be allowed.
                if (WriteCritiqueActivity.this.tagBeanList.size() >= 5) {
                    showToast("您选择的标签已满，请删除后重试");
                } else if (writeImpressionPrestener.canAddDiy()) {
                    addDiyTag();
                } else {
                    showToast("最多只能添加3个自定义标签");
                }
            }
        });
        // Added after the suggestions, so the add chip is always the last child until setTags runs
        // again.
        activityWriteImpressionUnselectTagLay.addView(tagView);
    }

    /**
     * Builds one chip in the lower layout. With addLast true it goes just before the trailing add
     * chip; with false it is appended, as during setTags.
     */
    private void addTag(final TagBean tagBean, boolean addLast) {
        View tagView = LayoutInflater.from(this).inflate(R.layout.view_improve_tag_text, null);
        // The absolute id becomes the view id so that other handlers can find this chip with
        // findViewById. A custom tag with id -170001 gets view id 170001.
        tagView.setId(Math.abs(tagBean.getId()));
        final TextView tagText = (TextView) tagView.findViewById(R.id.tag_text);
        if (tagBean.isSelected()) {
            tagText.setBackgroundResource(R.drawable.tag_selected);
        } else {
            tagText.setBackgroundResource(R.drawable.tag_unselected);
        }
        tagText.setText(Utils.getTagStr(tagBean.getWord()));
        // Example: with three suggestions plus the add chip, getChildCount is 4, so the new chip
        // is inserted at index 3, just before the add chip.
        if (addLast) {
            activityWriteImpressionUnselectTagLay.addView(tagView, activityWriteImpressionUnselectTagLay.getChildCount() - 1);
        } else {
            activityWriteImpressionUnselectTagLay.addView(tagView);
        }
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.closeSoftInput(manager, activityWriteImpressionAddTagEdit, false);
                // A negative id marks a custom tag, which opens the edit dialog instead of
                // toggling.
                if (tagBean.getId() < 0) {
                    showModifyDiy(tagBean);
                } else if (tagBean.isSelected()) {
                    unSelect(tagBean);
                    tagText.setBackgroundResource(R.drawable.tag_unselected);
                    writeImpressionPrestener.unSelectTag(tagBean);
                    View view = activityWriteImpressionSelectedTagLay.findViewById(Math.abs(tagBean.getId()));
                    if (view != null) {
                        activityWriteImpressionSelectedTagLay.removeView(view);
                    }
                    tagHint.setText("已选择" + tagBeanList.size() + "/" + 5);
                } else {
                    // Selection is refused once five tags are chosen. Otherwise setSelectedTag
                    // adds the tag and builds the upper chip before the hint is refreshed, so the
                    // hint shows the new count.
                    if (tagBeanList.size() >= 5) {
                        showToast("您选择的标签已满，请删除后重试");
                    } else {
                        tagText.setBackgroundResource(R.drawable.tag_selected);
                        writeImpressionPrestener.selectTag(tagBean);
                        setSelectedTag(tagBean);
                        tagHint.setText("已选择" + tagBeanList.size() + "/" + 5);
                    }
                }
            }
        });
    }

    /**
     * Opens a dialog prefilled with the tag's word. Its input callback renames the tag and its
     * cancel callback deletes it.
     */
    private void showModifyDiy(final TagBean tagBean) {
        InputDialog inputDialog = new InputDialog(this, "自定义标签", "修改", "删除", tagBean.getWord(), 10, new InputDialog.OnInputDialogCallback() {
            @Override
            public void input(String tag) {
                // format strips punctuation and spaces before trim runs. Input made only of such
                // characters ends up empty and is rejected.
                tag = format(tag);
                tag = tag.trim();
                if (TextUtils.isEmpty(tag)) {
                    showToast("请认真填写哦");
                } else {
                    tagBean.setWord(tag);
                    // The TagBean itself is changed, so any list holding it sees the new word
                    // without re-adding it. Both chips are then updated in place through the
                    // shared view id.
                    tagBean.setSelected(true);
                    View tagView = activityWriteImpressionUnselectTagLay.findViewById(Math.abs(tagBean.getId()));
                    if (tagView != null) {
                        TextView txt = (TextView) tagView.findViewById(R.id.tag_text);
                        txt.setText(Utils.getTagStr(tagBean.getWord()));
                    }
                    View selectedTagView = activityWriteImpressionSelectedTagLay.findViewById(Math.abs(tagBean.getId()));
                    if (selectedTagView != null) {
                        TextView txt = (TextView) selectedTagView.findViewById(R.id.tag_text);
                        txt.setText(Utils.getTagStr(tagBean.getWord()));
                    }
                    writeImpressionPrestener.modifyDiy(tagBean);
                }
            }
        }, new InputDialog.OnInputButtonCallback() {
            @Override
            public void confim() {

            }

            // Delete path, in order: the presenter is told first, then both chips are removed by
            // view id, then the tag leaves the list and the hint drops by one, for example from
            // 3/5 to 2/5.
            @Override
            public void cancel() {
                writeImpressionPrestener.removeDiy(tagBean);
                View tagView = activityWriteImpressionUnselectTagLay.findViewById(Math.abs(tagBean.getId()));
                if (tagView != null) {
                    activityWriteImpressionUnselectTagLay.removeView(tagView);
                }
                View selectedTagView = activityWriteImpressionSelectedTagLay.findViewById(Math.abs(tagBean.getId()));
                if (selectedTagView != null) {
                    activityWriteImpressionSelectedTagLay.removeView(selectedTagView);
                }
                tagBeanList.remove(tagBean);
                tagHint.setText("已选择" + tagBeanList.size() + "/" + 5);
            }
        });
        inputDialog.show();
    }

    /**
     * Creates a custom tag from an empty dialog. A valid entry is selected at once, so it appears
     * in both layouts and counts toward the five.
     */
    private void addDiyTag() {

        InputDialog inputDialog = new InputDialog(this, "自定义标签", "确定", "取消", "", 10, new InputDialog.OnInputDialogCallback() {
            @Override
            public void input(String tag) {
                tag = format(tag);
                tag = tag.trim();
                if (TextUtils.isEmpty(tag)) {
                    showToast("请认真填写哦");
                } else if (tagBeanList != null && tagBeanList.size() >= 5) {
                    showToast("只能贴5个哦");
                } else {
                    // Worked id: if currentTimeMillis()/10000 is 170000 and diyCount becomes 1,
                    // the id is -170000 - 1 = -170001. addTag and setSelectedTag then both use
                    // 170001 as the view id. The chip goes in first, then the tag is selected,
                    // then the presenter records it.
                    TagBean tagBean = new TagBean();
                    // custom tags carry a negative id so clicks open the edit dialog
                    tagBean.setId(-(int) (System.currentTimeMillis() / 10000) - ++diyCount);
                    tagBean.setWord(tag);
                    tagBean.setSelected(true);
                    addTag(tagBean, true);
                    setSelectedTag(tagBean);
                    writeImpressionPrestener.addDiy(tagBean);
                }
            }
        }, null);
        inputDialog.show();
    }


    /**
     * Called only from addTag's deselect path, which handles negative ids earlier and so never
     * passes one here.
     */
    private void unSelect(TagBean tagBean) {
        tagBeanList.remove(tagBean);
        if (tagBean.getId() < 0) {

        }
    }

    /**
     * Part of IWriteImpressionView. It does not check the five-tag cap itself, so the callers in
     * this class check it first. The tag is added to the list before the chip is inflated, so the
     * closing hint already counts it.
     */
    @Override
    public void setSelectedTag(final TagBean tagBean) {
        tagBeanList.add(tagBean);
        final View tagView = LayoutInflater.from(this).inflate(R.layout.view_improve_tag_text, null);
        final TextView tagText = (TextView) tagView.findViewById(R.id.tag_text);
        tagText.setBackgroundResource(R.drawable.tag_selected);
        tagText.setText(Utils.getTagStr(tagBean.getWord()));
        // Gives the upper chip the same absolute-id view id as its lower twin; the deselect and
        // edit paths use that id to find it.
        tagView.setId(Math.abs(tagBean.getId()));
        activityWriteImpressionSelectedTagLay.addView(tagView);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.closeSoftInput(manager, activityWriteImpressionAddTagEdit, false);
                // Custom tags open the edit dialog. Other tags are deselected from this side: the
                // chip removes itself, wirteLay is invalidated so it redraws, the lower twin
                // reverts to the unselected drawable, and the presenter and the list both drop the
                // tag.
                if (tagBean.getId() < 0) {
                    showModifyDiy(tagBean);
                } else {
                    tagText.setBackgroundResource(R.drawable.tag_selected);
                    activityWriteImpressionSelectedTagLay.removeView(tagView);
                    wirteLay.invalidate();
                    View view = activityWriteImpressionUnselectTagLay.findViewById(Math.abs(tagBean.getId()));
                    if (view != null) {
                        TextView txt = (TextView) view.findViewById(R.id.tag_text);
                        txt.setBackgroundResource(R.drawable.tag_unselected);

                    }
                    writeImpressionPrestener.unSelectTag(tagBean);
                    tagBeanList.remove(tagBean);
                    tagHint.setText("已选择" + tagBeanList.size() + "/" + 5);
                }
            }
        });
        tagHint.setText("已选择" + tagBeanList.size() + "/" + 5);
    }

    /**
     * Posts UpdateEvent.UPDATE_USER on the default EventBus for any subscriber, then returns
     * RESULT_OK to the caller and closes.
     */
    @Override
    public void ok() {
        EventBus.getDefault().post(new UpdateEvent(UpdateEvent.UPDATE_USER));
        showToast("添加成功");
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Deletes every character in the bracket class, which covers ASCII and full-width punctuation
     * plus the space; for example "hi, you!" becomes "hiyou". A null word throws
     * NullPointerException.
     */
    public static String format(String word) {
        return word.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
    }
}
