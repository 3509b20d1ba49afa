/*
 * Maps Android layout resource ids to the data-binding classes that bind their views, and turns
 * view tag strings back into those layout ids. getLayoutId takes a tag such as
 * "layout/activity_login_0" and returns the matching R.layout id, or 0 when nothing matches.
 * getDataBinder then takes such an id, with the root View and a DataBindingComponent, and hands
 * both to the static bind method of that layout's binding class. The two switches list the same 65
 * layouts, so any nonzero id that getLayoutId returns is one that getDataBinder can bind.
 * convertBrIdToString separately maps small integer binding ids to property names through a fixed
 * two-entry table, and no method reads or writes instance state.
 */
package android.databinding;

import android.view.View;

import com.ixvazo.android.databinding.ActivityAboutBinding;
import com.ixvazo.android.databinding.ActivityActivitesBinding;
import com.ixvazo.android.databinding.ActivityActivitesDetailBinding;
import com.ixvazo.android.databinding.ActivityArticleDetailBinding;
import com.ixvazo.android.databinding.ActivityBalanceBinding;
import com.ixvazo.android.databinding.ActivityBasicWebviewBinding;
import com.ixvazo.android.databinding.ActivityBindAccountBinding;
import com.ixvazo.android.databinding.ActivityBindInvitationBinding;
import com.ixvazo.android.databinding.ActivityBindPhoneBinding;
import com.ixvazo.android.databinding.ActivityChatBinding;
import com.ixvazo.android.databinding.ActivityColumnActionBinding;
import com.ixvazo.android.databinding.ActivityColumnContentBinding;
import com.ixvazo.android.databinding.ActivityColumnDetailBinding;
import com.ixvazo.android.databinding.ActivityColumnIntroduceBinding;
import com.ixvazo.android.databinding.ActivityColumnsBinding;
import com.ixvazo.android.databinding.ActivityContactBinding;
import com.ixvazo.android.databinding.ActivityFeedbackBinding;
import com.ixvazo.android.databinding.ActivityFilterBinding;
import com.ixvazo.android.databinding.ActivityForgetPwdBinding;
import com.ixvazo.android.databinding.ActivityGetCoinBinding;
import com.ixvazo.android.databinding.ActivityGuideBinding;
import com.ixvazo.android.databinding.ActivityInputJoinBinding;
import com.ixvazo.android.databinding.ActivityLauncherBinding;
import com.ixvazo.android.databinding.ActivityLoginBinding;
import com.ixvazo.android.databinding.ActivityMainBinding;
import com.ixvazo.android.databinding.ActivityModifyInfoBinding;
import com.ixvazo.android.databinding.ActivityMyAccountBinding;
import com.ixvazo.android.databinding.ActivityMyActivitiesBinding;
import com.ixvazo.android.databinding.ActivityMyCollectionBinding;
import com.ixvazo.android.databinding.ActivityMyCourseBinding;
import com.ixvazo.android.databinding.ActivityMyInvitationBinding;
import com.ixvazo.android.databinding.ActivityMySubscribeBinding;
import com.ixvazo.android.databinding.ActivityOfficeStudyDetailBinding;
import com.ixvazo.android.databinding.ActivityOfflineStudyBinding;
import com.ixvazo.android.databinding.ActivityOfflineStudyCategoryBinding;
import com.ixvazo.android.databinding.ActivityPayBinding;
import com.ixvazo.android.databinding.ActivityPayWayBinding;
import com.ixvazo.android.databinding.ActivityRegisterBinding;
import com.ixvazo.android.databinding.ActivitySettingBinding;
import com.ixvazo.android.databinding.ActivitySignBinding;
import com.ixvazo.android.databinding.ActivityStudyDetailBinding;
import com.ixvazo.android.databinding.FragmentArticleBinding;
import com.ixvazo.android.databinding.FragmentCollectionArticleBinding;
import com.ixvazo.android.databinding.FragmentCollectionCourseBinding;
import com.ixvazo.android.databinding.FragmentCourseOfflineBinding;
import com.ixvazo.android.databinding.FragmentCourseOnlineBinding;
import com.ixvazo.android.databinding.FragmentHomeBinding;
import com.ixvazo.android.databinding.FragmentMessageBinding;
import com.ixvazo.android.databinding.FragmentMessageChatListBinding;
import com.ixvazo.android.databinding.FragmentMessageNotifyListBinding;
import com.ixvazo.android.databinding.FragmentMyBinding;
import com.ixvazo.android.databinding.FragmentOfflineStudyCategoryBinding;
import com.ixvazo.android.databinding.FragmentStudyBinding;
import com.ixvazo.android.databinding.FragmentStudyDetailCatalogBinding;
import com.ixvazo.android.databinding.FragmentStudyDetailIntroduceBinding;
import com.ixvazo.android.databinding.ItemActivitiesBinding;
import com.ixvazo.android.databinding.ItemActivitiesWithTitleBinding;
import com.ixvazo.android.databinding.ItemBalanceBinding;
import com.ixvazo.android.databinding.ItemBindTagsBinding;
import com.ixvazo.android.databinding.ItemColumnDatabindWithSubTitleBinding;
import com.ixvazo.android.databinding.ItemMySubscribeBinding;
import com.ixvazo.android.databinding.ItemOfflineStudyBinding;
import com.ixvazo.android.databinding.ItemSettingBinding;
import com.ixvazo.android.databinding.ItemStudyOnlineBinding;
import com.ixvazo.android.databinding.ItemSubscribeBinding;

/**
 * Package-private, so only code in the android.databinding package can create or call it. Every
 * method works only from its arguments and static constants, so one instance can be shared by any
 * number of callers.
 */
class DataBinderMapper {
    /**
     * A static final int with a literal initializer is a compile-time constant, so any class that
     * reads it gets the value 14 copied in when that class is compiled; changing the value here
     * does not change those readers until they are recompiled too.
     */
    final static int TARGET_MIN_SDK = 14;
    /**
     * Empty on purpose: there are no fields to set up, and each method below works only from its
     * arguments and static data.
     */
    public DataBinderMapper() {
    }
    /**
     * Picks the binding class by layout id and returns whatever that class's bind(view,
     * bindingComponent) returns; this method adds no checks of its own. The caller must pass the
     * root view that was inflated from the layout named by layoutId, because only the id is
     * inspected here and the view is passed on untouched. An id from getLayoutId is always one of
     * the cases below; any other int, including 0, ends at the null return.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Using R.layout fields as case labels needs them to be compile-time constants with
        // distinct values; two equal ids would stop the switch from compiling. Each case returns
        // directly, so no case falls through into the next.
        switch (layoutId) {
                case com.ixvazo.android.R.layout.activity_about:
                    // Worked case: a layoutId equal to R.layout.activity_about jumps straight here
                    // and returns ActivityAboutBinding.bind(view, bindingComponent). Adding a new
                    // bindable layout needs a case like this one plus a matching tag case in
                    // getLayoutId; without the tag case, lookups by tag would give 0 and never
                    // reach it.
                    return ActivityAboutBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_activites:
                    return ActivityActivitesBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_activites_detail:
                    return ActivityActivitesDetailBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_article_detail:
                    return ActivityArticleDetailBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_balance:
                    return ActivityBalanceBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_basic_webview:
                    return ActivityBasicWebviewBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_bind_account:
                    return ActivityBindAccountBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_bind_invitation:
                    return ActivityBindInvitationBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_bind_phone:
                    return ActivityBindPhoneBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_chat:
                    return ActivityChatBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_column_action:
                    return ActivityColumnActionBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_column_content:
                    return ActivityColumnContentBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_column_detail:
                    return ActivityColumnDetailBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_column_introduce:
                    return ActivityColumnIntroduceBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_columns:
                    return ActivityColumnsBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_contact:
                    return ActivityContactBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_feedback:
                    return ActivityFeedbackBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_filter:
                    return ActivityFilterBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_forget_pwd:
                    return ActivityForgetPwdBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_get_coin:
                    return ActivityGetCoinBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_guide:
                    return ActivityGuideBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_input_join:
                    return ActivityInputJoinBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_launcher:
                    return ActivityLauncherBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_login:
                    return ActivityLoginBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_main:
                    // The case order has no effect on the result, since a switch jumps to the one
                    // matching label. New layouts can go anywhere in the list, as long as their id
                    // is not already listed.
                    return ActivityMainBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_modify_info:
                    return ActivityModifyInfoBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_my_account:
                    return ActivityMyAccountBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_my_activities:
                    return ActivityMyActivitiesBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_my_collection:
                    return ActivityMyCollectionBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_my_course:
                    return ActivityMyCourseBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_my_invitation:
                    return ActivityMyInvitationBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_my_subscribe:
                    return ActivityMySubscribeBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_office_study_detail:
                    return ActivityOfficeStudyDetailBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_offline_study:
                    return ActivityOfflineStudyBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_offline_study_category:
                    return ActivityOfflineStudyCategoryBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_pay:
                    return ActivityPayBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_pay_way:
                    return ActivityPayWayBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_register:
                    return ActivityRegisterBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_setting:
                    return ActivitySettingBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_sign:
                    return ActivitySignBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.activity_study_detail:
                    return ActivityStudyDetailBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.fragment_article:
                    // The fragment layouts follow the same pattern as the activity ones: one case
                    // per layout id, each handing the same view and bindingComponent to its own
                    // binding class's bind method.
                    return FragmentArticleBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.fragment_collection_article:
                    return FragmentCollectionArticleBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.fragment_collection_course:
                    return FragmentCollectionCourseBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.fragment_course_offline:
                    return FragmentCourseOfflineBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.fragment_course_online:
                    return FragmentCourseOnlineBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.fragment_home:
                    return FragmentHomeBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.fragment_message:
                    return FragmentMessageBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.fragment_message_chat_list:
                    return FragmentMessageChatListBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.fragment_message_notify_list:
                    return FragmentMessageNotifyListBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.fragment_my:
                    return FragmentMyBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.fragment_offline_study_category:
                    return FragmentOfflineStudyCategoryBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.fragment_study:
                    return FragmentStudyBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.fragment_study_detail_catalog:
                    return FragmentStudyDetailCatalogBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.fragment_study_detail_introduce:
                    return FragmentStudyDetailIntroduceBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.item_activities:
                    // Item layouts are handled the same way; each returns a binding built from the
                    // given view, with no sharing or caching of bindings between calls.
                    return ItemActivitiesBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.item_activities_with_title:
                    return ItemActivitiesWithTitleBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.item_balance:
                    return ItemBalanceBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.item_bind_tags:
                    return ItemBindTagsBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.item_column_databind_with_sub_title:
                    return ItemColumnDatabindWithSubTitleBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.item_my_subscribe:
                    return ItemMySubscribeBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.item_offline_study:
                    return ItemOfflineStudyBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.item_setting:
                    return ItemSettingBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.item_study_online:
                    return ItemStudyOnlineBinding.bind(view, bindingComponent);
                case com.ixvazo.android.R.layout.item_subscribe:
                    // The last case; any layoutId not matched above leaves the switch and reaches
                    // the null return.
                    return ItemSubscribeBinding.bind(view, bindingComponent);
        }
        // Reached for every id not listed above, for example 0 or an id of a layout with no
        // binding class. Callers must check for null before using the result.
        return null;
    }
    /**
     * This overload, taking several root views for one layout, returns null for every input,
     * including a layoutId that the single-View overload does handle. A caller that uses it has to
     * treat null as "no binding" in the same way.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
    /**
     * Converts a view's tag string into a layout id by matching it against a fixed set of exact
     * strings of the form "layout/<name>_0". The result is either one of the 65 R.layout ids that
     * getDataBinder handles or 0, which stands for no match. The match is exact and
     * case-sensitive, so "layout/activity_about_1" or a tag with extra spaces gives 0.
     */
    int getLayoutId(String tag) {
        // Checked first because calling hashCode on a null tag would throw a NullPointerException;
        // a null tag gives the same 0 as an unknown one.
        if (tag == null) {
            return 0;
        }
        // Switching on the hash jumps straight to the one candidate case instead of comparing the
        // tag against all 65 strings in turn. The hash alone does not prove a match, so each case
        // still compares the full string.
        final int code = tag.hashCode();
        switch(code) {
            // Each case constant is the String.hashCode of the one tag compared inside it, and the
            // two must be kept in step: editing a tag string without changing its constant makes
            // that tag land in the wrong case (or none), and it then returns 0. The cases are in
            // ascending numeric order, which has no effect on the result.
            case -2068280089: {
                // The equals check is needed because different strings can share a hash code; a
                // tag that only collides with this constant fails here and falls out to the 0 at
                // the end instead of getting the wrong layout.
                if(tag.equals("layout/activity_forget_pwd_0")) {
                    // Worked case: the tag "layout/activity_forget_pwd_0" hashes to this case's
                    // constant, passes the equals check and returns R.layout.activity_forget_pwd,
                    // which getDataBinder then maps to ActivityForgetPwdBinding.
                    return com.ixvazo.android.R.layout.activity_forget_pwd;
                }
                // Breaking here, rather than returning, sends a hash-matching but unequal tag to
                // the shared return 0 after the switch. No other case is tried, since a tag has
                // only one hash code.
                break;
            }
            case -2028444941: {
                if(tag.equals("layout/activity_offline_study_0")) {
                    return com.ixvazo.android.R.layout.activity_offline_study;
                }
                break;
            }
            case -1918735834: {
                if(tag.equals("layout/activity_my_activities_0")) {
                    return com.ixvazo.android.R.layout.activity_my_activities;
                }
                break;
            }
            case -1897204585: {
                if(tag.equals("layout/activity_my_collection_0")) {
                    return com.ixvazo.android.R.layout.activity_my_collection;
                }
                break;
            }
            case -1867645070: {
                if(tag.equals("layout/activity_column_introduce_0")) {
                    return com.ixvazo.android.R.layout.activity_column_introduce;
                }
                break;
            }
            case -1774265581: {
                if(tag.equals("layout/activity_about_0")) {
                    return com.ixvazo.android.R.layout.activity_about;
                }
                break;
            }
            case -1676979001: {
                // The short fragment tag is handled the same way: only the exact string
                // "layout/fragment_my_0" returns R.layout.fragment_my, and any near miss that
                // shares this hash still ends at 0.
                if(tag.equals("layout/fragment_my_0")) {
                    return com.ixvazo.android.R.layout.fragment_my;
                }
                break;
            }
            case -1652730430: {
                if(tag.equals("layout/fragment_study_detail_introduce_0")) {
                    return com.ixvazo.android.R.layout.fragment_study_detail_introduce;
                }
                break;
            }
            case -1646113106: {
                if(tag.equals("layout/activity_pay_0")) {
                    return com.ixvazo.android.R.layout.activity_pay;
                }
                break;
            }
            case -1566151982: {
                if(tag.equals("layout/activity_my_invitation_0")) {
                    return com.ixvazo.android.R.layout.activity_my_invitation;
                }
                break;
            }
            case -1563401964: {
                if(tag.equals("layout/activity_activites_detail_0")) {
                    return com.ixvazo.android.R.layout.activity_activites_detail;
                }
                break;
            }
            case -1508187980: {
                if(tag.equals("layout/activity_filter_0")) {
                    return com.ixvazo.android.R.layout.activity_filter;
                }
                break;
            }
            case -1398886442: {
                if(tag.equals("layout/activity_setting_0")) {
                    return com.ixvazo.android.R.layout.activity_setting;
                }
                break;
            }
            case -1201653951: {
                if(tag.equals("layout/item_study_online_0")) {
                    return com.ixvazo.android.R.layout.item_study_online;
                }
                break;
            }
            case -1191646762: {
                if(tag.equals("layout/activity_my_account_0")) {
                    return com.ixvazo.android.R.layout.activity_my_account;
                }
                break;
            }
            case -1147103829: {
                if(tag.equals("layout/fragment_offline_study_category_0")) {
                    return com.ixvazo.android.R.layout.fragment_offline_study_category;
                }
                break;
            }
            case -1115993926: {
                if(tag.equals("layout/fragment_home_0")) {
                    return com.ixvazo.android.R.layout.fragment_home;
                }
                break;
            }
            case -801019106: {
                if(tag.equals("layout/activity_activites_0")) {
                    return com.ixvazo.android.R.layout.activity_activites;
                }
                break;
            }
            case -789778691: {
                if(tag.equals("layout/fragment_article_0")) {
                    return com.ixvazo.android.R.layout.fragment_article;
                }
                break;
            }
            case -773912029: {
                if(tag.equals("layout/activity_columns_0")) {
                    return com.ixvazo.android.R.layout.activity_columns;
                }
                break;
            }
            case -763502892: {
                if(tag.equals("layout/activity_my_course_0")) {
                    return com.ixvazo.android.R.layout.activity_my_course;
                }
                break;
            }
            case -348515495: {
                if(tag.equals("layout/activity_modify_info_0")) {
                    return com.ixvazo.android.R.layout.activity_modify_info;
                }
                break;
            }
            case -272222284: {
                if(tag.equals("layout/fragment_message_chat_list_0")) {
                    return com.ixvazo.android.R.layout.fragment_message_chat_list;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return com.ixvazo.android.R.layout.activity_login;
                }
                break;
            }
            case -206318910: {
                if(tag.equals("layout/activity_guide_0")) {
                    return com.ixvazo.android.R.layout.activity_guide;
                }
                break;
            }
            case 18660070: {
                // A positive hash constant works the same as a negative one; the sign comes only
                // from String.hashCode's int arithmetic, which can overflow and wrap into the
                // negative range.
                if(tag.equals("layout/item_balance_0")) {
                    return com.ixvazo.android.R.layout.item_balance;
                }
                break;
            }
            case 135070748: {
                if(tag.equals("layout/activity_launcher_0")) {
                    return com.ixvazo.android.R.layout.activity_launcher;
                }
                break;
            }
            case 143693652: {
                if(tag.equals("layout/activity_chat_0")) {
                    return com.ixvazo.android.R.layout.activity_chat;
                }
                break;
            }
            case 202620539: {
                if(tag.equals("layout/activity_input_join_0")) {
                    return com.ixvazo.android.R.layout.activity_input_join;
                }
                break;
            }
            case 238844609: {
                if(tag.equals("layout/activity_feedback_0")) {
                    return com.ixvazo.android.R.layout.activity_feedback;
                }
                break;
            }
            case 313871318: {
                if(tag.equals("layout/activity_get_coin_0")) {
                    return com.ixvazo.android.R.layout.activity_get_coin;
                }
                break;
            }
            case 393806407: {
                // The longest tag is matched the same way; its length makes no difference, since
                // only its hash picks the case and the full string is then compared once.
                if(tag.equals("layout/item_column_databind_with_sub_title_0")) {
                    return com.ixvazo.android.R.layout.item_column_databind_with_sub_title;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return com.ixvazo.android.R.layout.activity_main;
                }
                break;
            }
            case 429623456: {
                if(tag.equals("layout/activity_column_detail_0")) {
                    return com.ixvazo.android.R.layout.activity_column_detail;
                }
                break;
            }
            case 555061422: {
                if(tag.equals("layout/activity_basic_webview_0")) {
                    return com.ixvazo.android.R.layout.activity_basic_webview;
                }
                break;
            }
            case 602856569: {
                if(tag.equals("layout/activity_sign_0")) {
                    return com.ixvazo.android.R.layout.activity_sign;
                }
                break;
            }
            case 655109544: {
                if(tag.equals("layout/activity_bind_phone_0")) {
                    return com.ixvazo.android.R.layout.activity_bind_phone;
                }
                break;
            }
            case 849525989: {
                if(tag.equals("layout/item_bind_tags_0")) {
                    return com.ixvazo.android.R.layout.item_bind_tags;
                }
                break;
            }
            case 901101150: {
                if(tag.equals("layout/activity_pay_way_0")) {
                    return com.ixvazo.android.R.layout.activity_pay_way;
                }
                break;
            }
            case 926186558: {
                if(tag.equals("layout/fragment_course_online_0")) {
                    return com.ixvazo.android.R.layout.fragment_course_online;
                }
                break;
            }
            case 935889178: {
                if(tag.equals("layout/fragment_course_offline_0")) {
                    return com.ixvazo.android.R.layout.fragment_course_offline;
                }
                break;
            }
            case 961057190: {
                if(tag.equals("layout/activity_contact_0")) {
                    return com.ixvazo.android.R.layout.activity_contact;
                }
                break;
            }
            case 1082740058: {
                if(tag.equals("layout/item_setting_0")) {
                    return com.ixvazo.android.R.layout.item_setting;
                }
                break;
            }
            case 1087063184: {
                if(tag.equals("layout/fragment_study_0")) {
                    return com.ixvazo.android.R.layout.fragment_study;
                }
                break;
            }
            case 1095907702: {
                if(tag.equals("layout/activity_article_detail_0")) {
                    return com.ixvazo.android.R.layout.activity_article_detail;
                }
                break;
            }
            case 1149819580: {
                if(tag.equals("layout/fragment_study_detail_catalog_0")) {
                    return com.ixvazo.android.R.layout.fragment_study_detail_catalog;
                }
                break;
            }
            case 1362264867: {
                if(tag.equals("layout/fragment_message_notify_list_0")) {
                    return com.ixvazo.android.R.layout.fragment_message_notify_list;
                }
                break;
            }
            case 1399199393: {
                if(tag.equals("layout/activity_bind_invitation_0")) {
                    return com.ixvazo.android.R.layout.activity_bind_invitation;
                }
                break;
            }
            case 1505665486: {
                if(tag.equals("layout/fragment_message_0")) {
                    return com.ixvazo.android.R.layout.fragment_message;
                }
                break;
            }
            case 1516231875: {
                if(tag.equals("layout/activity_study_detail_0")) {
                    return com.ixvazo.android.R.layout.activity_study_detail;
                }
                break;
            }
            case 1559165875: {
                if(tag.equals("layout/activity_my_subscribe_0")) {
                    return com.ixvazo.android.R.layout.activity_my_subscribe;
                }
                break;
            }
            case 1609928163: {
                if(tag.equals("layout/fragment_collection_course_0")) {
                    return com.ixvazo.android.R.layout.fragment_collection_course;
                }
                break;
            }
            case 1649285179: {
                if(tag.equals("layout/item_activities_with_title_0")) {
                    return com.ixvazo.android.R.layout.item_activities_with_title;
                }
                break;
            }
            case 1696753767: {
                if(tag.equals("layout/activity_bind_account_0")) {
                    return com.ixvazo.android.R.layout.activity_bind_account;
                }
                break;
            }
            case 1756811568: {
                if(tag.equals("layout/fragment_collection_article_0")) {
                    return com.ixvazo.android.R.layout.fragment_collection_article;
                }
                break;
            }
            case 1804504677: {
                if(tag.equals("layout/item_activities_0")) {
                    return com.ixvazo.android.R.layout.item_activities;
                }
                break;
            }
            case 1832000866: {
                if(tag.equals("layout/activity_balance_0")) {
                    return com.ixvazo.android.R.layout.activity_balance;
                }
                break;
            }
            case 1834032048: {
                if(tag.equals("layout/activity_office_study_detail_0")) {
                    return com.ixvazo.android.R.layout.activity_office_study_detail;
                }
                break;
            }
            case 1919846860: {
                if(tag.equals("layout/activity_offline_study_category_0")) {
                    return com.ixvazo.android.R.layout.activity_offline_study_category;
                }
                break;
            }
            case 1969107119: {
                if(tag.equals("layout/item_my_subscribe_0")) {
                    return com.ixvazo.android.R.layout.item_my_subscribe;
                }
                break;
            }
            case 1999400140: {
                if(tag.equals("layout/activity_column_content_0")) {
                    return com.ixvazo.android.R.layout.activity_column_content;
                }
                break;
            }
            case 2013163103: {
                if(tag.equals("layout/activity_register_0")) {
                    return com.ixvazo.android.R.layout.activity_register;
                }
                break;
            }
            case 2023688517: {
                if(tag.equals("layout/activity_column_action_0")) {
                    return com.ixvazo.android.R.layout.activity_column_action;
                }
                break;
            }
            case 2089799031: {
                if(tag.equals("layout/item_offline_study_0")) {
                    return com.ixvazo.android.R.layout.item_offline_study;
                }
                break;
            }
            case 2094912404: {
                // The last candidate; like every case above, a tag that fails the equals check
                // breaks out of the switch to the shared 0 below.
                if(tag.equals("layout/item_subscribe_0")) {
                    return com.ixvazo.android.R.layout.item_subscribe;
                }
                break;
            }
        }
        // Reached when the tag's hash matches no case or when it matched but the string differed.
        // Callers must treat 0 as "not a known layout"; passed on to getDataBinder, it gives null.
        return 0;
    }
    /**
     * Turns a binding property id into its name by indexing the sKeys table. Valid ids are 0 and 1
     * only: id 0 gives "_all", id 1 gives "viewModel", and any other value gives null.
     */
    String convertBrIdToString(int id) {
        // The range check keeps the array access below from throwing: with sKeys.length equal to
        // 2, id -1 fails the first test and id 2 fails the second, and both return null instead of
        // an ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // Only reached for an id from 0 up to sKeys.length - 1, so the index is always in range;
        // the position of a name in the table is its id, so reordering the array changes which
        // name each id gives.
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Keeping the table in a nested static class means it is created when convertBrIdToString
     * first touches InnerBrLookup, not when DataBinderMapper itself is loaded.
     */
    private static class InnerBrLookup {
        /**
         * Index order is the rule: "_all" sits at index 0 and "viewModel" at index 1, and
         * convertBrIdToString returns names purely by that position. Adding a name means appending
         * it so existing ids keep their names; the array is not final, so any code in this class
         * could also replace it, and lookups would then follow the new contents.
         */
        static String[] sKeys = new String[] {
            "_all"
            ,"viewModel"};
    }
}
