/*
 * Fills a customer profile screen from one of two server response shapes and wires its rows to the
 * screens that edit each field. The constructor looks up every label, the avatar and the row
 * containers in the activity's current layout. initView takes a UserResponse and bindView takes a
 * CustomerDetailResponse; each writes the labels, then attaches click listeners whose intents are
 * built at bind time. bindView also returns the CustomerInformationWrapper it builds, the same
 * instance handed to the edit intents.
 */
package com.cylelio.customer.ui.wo.woinfo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralnetix.common.entity.User;
import com.ralnetix.common.framework.ToolbarFinder;
import com.ralnetix.common.network.entity.CustomerInformationWrapper;
import com.ralnetix.common.network.entity.wo.UserResponse;
import com.ralnetix.common.utils.animation.SceneChangeClickListenerImpl;
import com.ralnetix.common.utils.wayutils.ImageViewUtils;
import com.ralnetix.protocol.response.CustomerDetailResponse;
import com.cylelio.customer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WoDetailsHolder extends ToolbarFinder {
    /**
     * Labels that show each profile value; several also serve as tap targets that open the
     * matching edit screen.
     */
    public TextView name;
    public TextView gender;
    public TextView birthday;
    public TextView hairstyle;
    public TextView lovestyle;
    public TextView occupation;
    public TextView position;
    public TextView phonenum;
    public TextView address;
    public CircleImageView face;

    /**
     * Of these containers, only bt_sex and bt_birthday receive listeners below; name, occupation,
     * position, phone number and address are made tappable through their labels instead.
     */
    public View bt_img;
    public View bt_sex;
    public View bt_nickname;
    public View bt_birthday;
    public View bt_hairstyle;
    public View bt_lovestyle;
    public View bt_address;
    public View bt_occupation;
    public View bt_phonenum;
    public View bt_position;

    /**
     * findViewById returns null for an id missing from the current layout, and a later setText or
     * setOnClickListener on that field would then throw, so the activity must already show the
     * profile layout.
     */
    protected WoDetailsHolder(Activity compatActivity) {
        super(compatActivity);
        name = (TextView) compatActivity.findViewById(R.id.xfe_main_wo_details_name);
        gender = (TextView) compatActivity.findViewById(R.id.xfe_main_wo_details_gender);
        birthday = (TextView) compatActivity.findViewById(R.id.xfe_main_wo_details_birthday);
        hairstyle = (TextView) compatActivity.findViewById(R.id.xfe_main_wo_details_hairstyle);
        lovestyle = (TextView) compatActivity.findViewById(R.id.xfe_main_wo_details_lovestyle);
        occupation = (TextView) compatActivity.findViewById(R.id.xfe_main_wo_details_occupation);
        position = (TextView) compatActivity.findViewById(R.id.xfe_main_wo_details_position);
        phonenum = (TextView) compatActivity.findViewById(R.id.xfe_main_wo_details_phonenum);
        address = (TextView) compatActivity.findViewById(R.id.xfe_main_wo_details_address);
        face = (CircleImageView) compatActivity.findViewById(R.id.xfe_main_wo_details_avatar);
        bt_img = compatActivity.findViewById(R.id.xfe_wo_changed_bt_img);
        bt_sex = compatActivity.findViewById(R.id.xfe_wo_changed_bt_sex);
        bt_nickname = compatActivity.findViewById(R.id.xfe_wo_changed_bt_nickname);
        bt_birthday = compatActivity.findViewById(R.id.xfe_wo_changed_bt_birthday);
        bt_hairstyle = compatActivity.findViewById(R.id.xfe_wo_changed_bt_hairstyle);
        bt_lovestyle = compatActivity.findViewById(R.id.xfe_wo_changed_bt_lovestyle);
        bt_address = compatActivity.findViewById(R.id.xfe_wo_changed_bt_address);
        bt_occupation = compatActivity.findViewById(R.id.xfe_wo_changed_bt_occupation);
        bt_phonenum = compatActivity.findViewById(R.id.xfe_wo_changed_bt_phonenum);
        bt_position = compatActivity.findViewById(R.id.xfe_wo_changed_bt_position);
    }

    /**
     * Binds the UserResponse shape: strings are shown as received, and each edit intent carries
     * the response under "wo_info", plus the field to edit under "wo_changed_info" where one is
     * needed.
     */
    public void initView(Context context, final UserResponse woDetailsResponse) {
        // The avatar loads only when an image URL is present, so an empty URL leaves whatever the
        // view already shows.
        if (!TextUtils.isEmpty(woDetailsResponse.imgurl)) {
            ImageViewUtils.showCropFace(context, woDetailsResponse.imgurl, face);
        }
        name.setText(woDetailsResponse.nickname);
        gender.setText(woDetailsResponse.sex);
        birthday.setText(woDetailsResponse.birthday);
        hairstyle.setText(woDetailsResponse.hairstyle);
        lovestyle.setText(woDetailsResponse.likehairstyle);
        occupation.setText(woDetailsResponse.profession);
        position.setText(woDetailsResponse.position);
        phonenum.setText(woDetailsResponse.phonenum);
        // With a common-address list, the entry with status 1 is shown and its coordinates are
        // written to the shared User singleton; if several have status 1 the last one wins, and if
        // none does the label and coordinates stay untouched. Without a list, the plain address
        // string is shown and the coordinates are not changed.
        if (woDetailsResponse.commonaddress != null) {
            for (UserResponse.Position position : woDetailsResponse.commonaddress) {
                if (position.status == 1) {
                    address.setText(position.address);
                    User.getInstance().setLatitude(position.latitude);
                    User.getInstance().setLongitude(position.longitude);
                }
            }
        } else {
            address.setText(woDetailsResponse.address);
        }

        // setOnClickListener replaces any earlier listener, so calling this again rebinds the rows
        // to the new response; the intents are built now, not when tapped.
        name.setOnClickListener(new SceneChangeClickListenerImpl(compatActivity, ChangedInfoActivity.newIntent(context)
        .putExtra("wo_changed_info", WoInfo.CHANGED_NAME)
        .putExtra("wo_info", woDetailsResponse)));
        hairstyle.setOnClickListener(new SceneChangeClickListenerImpl(compatActivity, ChangedInfoActivity.newIntent(context)
                .putExtra("wo_changed_info", WoInfo.CHANGED_STYLE)
                .putExtra("wo_info", woDetailsResponse)));
        lovestyle.setOnClickListener(new SceneChangeClickListenerImpl(compatActivity, ChangedInfoActivity.newIntent(context)
                .putExtra("wo_changed_info", WoInfo.CHANGED_LOVESTYLE)
                .putExtra("wo_info", woDetailsResponse)));
        occupation.setOnClickListener(new SceneChangeClickListenerImpl(compatActivity, ChangedInfoActivity.newIntent(context)
                .putExtra("wo_changed_info", WoInfo.CHANGED_PROFESSION)
                .putExtra("wo_info", woDetailsResponse)));
        this.position.setOnClickListener(new SceneChangeClickListenerImpl(compatActivity, ChangedInfoActivity.newIntent(context)
                .putExtra("wo_changed_info", WoInfo.CHANGED_POSITION)
                .putExtra("wo_info", woDetailsResponse)));
        phonenum.setOnClickListener(new SceneChangeClickListenerImpl(compatActivity, ChangedInfoActivity.newIntent(context)
                .putExtra("wo_changed_info", WoInfo.CHANGED_PHONENUM)
                .putExtra("wo_info", woDetailsResponse)));
        // Sex and birthday open dedicated editors from their row containers, while the address
        // label opens the address list without any profile data.
        bt_sex.setOnClickListener(new SceneChangeClickListenerImpl(compatActivity, ChangedSexActivity.newIntent(context).putExtra("wo_info", woDetailsResponse)));
        address.setOnClickListener(new SceneChangeClickListenerImpl(compatActivity, AddressActivity.newIntent(context)));
        bt_birthday.setOnClickListener(new SceneChangeClickListenerImpl(compatActivity, ChangedBirthdayActivity.newIntent(context).putExtra("wo_info", woDetailsResponse)));

    }
    /**
     * Binds the CustomerDetailResponse shape, mapping the numeric gender to a label and copying
     * the fields into a wrapper that the edit screens receive instead of the raw response.
     */
    public CustomerInformationWrapper bindView(Context context, final CustomerDetailResponse woDetailsResponse) {
        if (!TextUtils.isEmpty(woDetailsResponse.avatar)) {
            ImageViewUtils.showCropFace(context, woDetailsResponse.avatar, face);
        }
        name.setText(woDetailsResponse.nickName);
        // 0, 1 and 2 map to not selected, male and female; any other value leaves the gender label
        // as it was.
        switch (woDetailsResponse.gender) {
            case 0 :
                gender.setText("未选择");
                break;
            case 1:
                gender.setText("男");
                break;
            case 2:
                gender.setText("女");
                break;
            default:
                break;
        }
        birthday.setText(woDetailsResponse.birthday);
        // Both hairstyle labels get a fixed unavailable text and no click listener here, although
        // the wrapper below still copies the response's hairstyle values.
        hairstyle.setText("暂不可用");
        lovestyle.setText("暂不可用");
        occupation.setText(woDetailsResponse.career);
        position.setText(woDetailsResponse.position);
        phonenum.setText(woDetailsResponse.phoneNum);
        // An empty address keeps the previous label text, while the wrapper still receives the
        // empty or null value.
        if (!TextUtils.isEmpty(woDetailsResponse.address))
            address.setText(woDetailsResponse.address);
        // A field-by-field copy; this one instance is passed to every newIntent call below and
        // returned, so the caller and the edit screens start from the same values.
        CustomerInformationWrapper wrapper = new CustomerInformationWrapper();
        wrapper.address = woDetailsResponse.address;
        wrapper.avatar = woDetailsResponse.avatar;
        wrapper.birthday = woDetailsResponse.birthday;
        wrapper.career = woDetailsResponse.career;
        wrapper.gender = woDetailsResponse.gender;
        wrapper.hairStyle = woDetailsResponse.hairStyle;
        wrapper.likeHairStyle = woDetailsResponse.likeHairStyle;
        wrapper.nickName = woDetailsResponse.nickName;
        wrapper.phoneNum = woDetailsResponse.phoneNum;
        wrapper.position = woDetailsResponse.position;
        name.setOnClickListener(new SceneChangeClickListenerImpl(compatActivity, ChangedInfoActivity.newIntent(context, WoInfo.CHANGED_NAME, wrapper)));
        occupation.setOnClickListener(new SceneChangeClickListenerImpl(compatActivity, ChangedInfoActivity.newIntent(context, WoInfo.CHANGED_PROFESSION, wrapper)));
        this.position.setOnClickListener(new SceneChangeClickListenerImpl(compatActivity, ChangedInfoActivity.newIntent(context, WoInfo.CHANGED_POSITION, wrapper)));
        phonenum.setOnClickListener(new SceneChangeClickListenerImpl(compatActivity, ChangedInfoActivity.newIntent(context, WoInfo.CHANGED_PHONENUM, wrapper)));
        bt_sex.setOnClickListener(new SceneChangeClickListenerImpl(compatActivity, ChangedSexActivity.newIntent(context, wrapper)));
        address.setOnClickListener(new SceneChangeClickListenerImpl(compatActivity, AddressActivity.newIntent(context)));
        bt_birthday.setOnClickListener(new SceneChangeClickListenerImpl(compatActivity, ChangedBirthdayActivity.newIntent(context, wrapper)));
        return wrapper;
    }
}
