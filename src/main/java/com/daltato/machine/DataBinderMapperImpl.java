/*
 * Turns this module's layout resource ids into generated ViewDataBinding objects for the data
 * binding runtime, and also answers the runtime's reverse and naming queries. A static
 * SparseIntArray converts a resource id into a small internal id. getDataBinder splits that id
 * into blocks of fifty and passes it to one of two switch methods, which compare the root view's
 * tag with an expected string before they construct the binding. getLayoutId goes the other way,
 * from a tag string to a resource id, through InnerLayoutIdLookup, and convertBrIdToString names
 * binding variable ids through InnerBrLookup. Each table is filled by a static initializer when
 * its class loads, and collectDependencies lists further mappers the runtime can query.
 */
package com.daltato.machine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityGetCoinBinding;
import app.databinding.AreaMacItemBinding2;
import app.databinding.BenefitsItemBinding2;
import app.databinding.CallRecordBinding;
import app.databinding.CoinExpandRecordBindingImpl;
import app.databinding.CoinFilterBinding;
import app.databinding.CoinFilterBinding4;
import app.databinding.CoinFilterItemBinding;
import databinding.ScoreFragmentRechargeBinding;
import app.databinding.CoinPriceItemBinding;
import app.databinding.CoinRecordBindingImpl;
import app.databinding.CollectListBinding2;
import app.databinding.ColumnHeaderBinding;
import app.databinding.CompanyListBinding2;
import app.databinding.CompanyMacListBinding;
import app.databinding.CompanyReleaseListBindingImpl;
import app.databinding.DeviceCreateOrModifiedBinding;
import app.databinding.DeviceDetailsBinding2;
import app.databinding.DeviceDetailsBinding4;
import app.databinding.DeviceDetailsBinding5;
import app.databinding.DeviceDetailsBinding8;
import app.databinding.DeviceDetailsMapBinding;
import app.databinding.DeviceListBinding2;
import app.databinding.DeviceListBinding4;
import app.databinding.FeedBackItemBinding;
import app.databinding.HomeIconBinding2;
import app.databinding.ImageTitleBindingImpl;
import app.databinding.InputDialogBinding;
import app.databinding.ItemGetCoinRuleChildBinding;
import app.databinding.ItemMacModelBinding;
import app.databinding.ItemMacTypeOneBinding;
import app.databinding.ItemVipPriceBinding;
import app.databinding.LayoutDeviceDetailsPriceBinding;
import app.databinding.LoginFormBinding;
import app.databinding.MacBrandBinding2;
import app.databinding.MacBrandItemBinding2;
import app.databinding.MacBrandPinyinItemBindingImpl;
import app.databinding.MacDetailsBinding;
import app.databinding.MacDetailsBindingImpl;
import app.databinding.MacHomeBinding2;
import app.databinding.MacInfoDetailsBinding3;
import app.databinding.MacInfoDetailsNewBinding;
import app.databinding.MacInfoMapBinding;
import app.databinding.MacModelBinding2;
import app.databinding.MacSearchBinding2;
import app.databinding.MacSubscriptionBinding;
import app.databinding.MacTypeBindingImpl;
import app.databinding.MacTypeItemBinding3;
import app.databinding.MacTypeItemBinding5;
import app.databinding.MacTypeItemBinding6;
import app.databinding.MachineDriverBinding;
import app.databinding.MachineHomeBinding;
import app.databinding.MachineSubscriptionBinding;
import app.databinding.MapBinding;
import app.databinding.MyReleaseListBinding2;
import app.databinding.MyReleaseListBinding4;
import app.databinding.MyWelfareBindingImpl;
import app.databinding.ProviderDetailsBindingImpl;
import app.databinding.QuickDeviceFormBinding;
import app.databinding.ReleaseMacBindingImpl;
import app.databinding.SearchMacBindingImpl;
import app.databinding.SelectAreaItemBinding;
import app.databinding.SelectorItemBinding2;
import app.databinding.SwitchItemBinding;
import app.databinding.CoinSourceRecordBinding2;
import app.databinding.UnitItemBinding2;
import app.databinding.UnitItemBinding3;
import app.databinding.UserCenterIconBinding2;
import app.databinding.UserCenterIconItemBinding;
import app.databinding.UserCenterIconListBinding;
import app.databinding.UserInfoBinding;
import app.databinding.UserProfileBindingImpl;
import app.databinding.ViewedRecordBinding2;
import app.databinding.VipActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has no instance fields. All lookups live in static tables, so every instance gives the same
 * answer to every query, and creating extra instances costs nothing beyond the object itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 76 and follow the alphabetical order of the layout names.
   * Zero is never used because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as a layout this class does not own. Inserting a new layout in the middle shifts every
   * later id up by one. The layout that was at 50 then becomes 51, so its case has to move from
   * internalGetViewDataBinding0 to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYDEVICECREATEORMODIFIED = 1;

  /**
   * Each constant is used twice: as a value stored in INTERNAL_LAYOUT_ID_LOOKUP and as a case
   * label in a factory switch. Values must stay distinct, because a repeated value would make two
   * case labels equal and the switch would fail to compile.
   */
  private static final int LAYOUT_ACTIVITYDEVICEDETAILS = 2;

  private static final int LAYOUT_ACTIVITYDEVICELIST = 3;

  private static final int LAYOUT_ACTIVITYDEVICEQUICKEDIT = 4;

  /**
   * Id 5 is registered for machine_get_coin_activity, and its case builds ActivityGetCoinBinding
   * once the tag layout/machine_get_coin_activity_0 matches.
   */
  private static final int LAYOUT_ACTIVITYGETCOIN = 5;

  private static final int LAYOUT_ACTIVITYLAYOUTRELSEASERECRUITWORKER = 6;

  private static final int LAYOUT_ACTIVITYMACBRAND = 7;

  private static final int LAYOUT_ACTIVITYMACINFODETAILSNEW = 8;

  private static final int LAYOUT_ACTIVITYMACMODEL = 9;

  private static final int LAYOUT_ACTIVITYMACMYWELFARE = 10;

  private static final int LAYOUT_ACTIVITYMACTYPE = 11;

  /**
   * Id 12 belongs to the resource activity_em_select_address. The put in the static block and the
   * case in internalGetViewDataBinding0 fix that pairing, and the case builds MapBinding.
   */
  private static final int LAYOUT_ACTIVITYMAP = 12;

  private static final int LAYOUT_ACTIVITYPROVIDERDETAILS = 13;

  private static final int LAYOUT_ACTIVITYPURCHASEVIP = 14;

  private static final int LAYOUT_ACTIVITYRELEASEMAC = 15;

  private static final int LAYOUT_ACTIVITYSCORERECORD = 16;

  private static final int LAYOUT_FRAGMENTCALLRECORD = 17;

  private static final int LAYOUT_FRAGMENTCOLLECTLIST = 18;

  private static final int LAYOUT_FRAGMENTDRIVERLIST = 19;

  /**
   * Id 20 is registered for the resource fragment_release_mac, and its case constructs
   * InputDialogBinding. The resource and the class come from the put and the case, not from this
   * constant's name.
   */
  private static final int LAYOUT_FRAGMENTFORGETPASSWORD = 20;

  private static final int LAYOUT_FRAGMENTHOMEMACCHILD = 21;

  private static final int LAYOUT_FRAGMENTHOMEMACNEW = 22;

  private static final int LAYOUT_FRAGMENTLOGIN = 23;

  private static final int LAYOUT_FRAGMENTMACMYSUBSCRIPTION = 24;

  private static final int LAYOUT_FRAGMENTMACSEARCHHISTORY = 25;

  private static final int LAYOUT_FRAGMENTMACSEARCHLIST = 26;

  private static final int LAYOUT_FRAGMENTMACUSERCENTER = 27;

  private static final int LAYOUT_FRAGMENTMODIFYUSERINFO = 28;

  private static final int LAYOUT_FRAGMENTMYRELEASE = 29;

  private static final int LAYOUT_FRAGMENTPROVIDERINFOLIST = 30;

  private static final int LAYOUT_FRAGMENTPROVIDERLIST = 31;

  /**
   * Id 32 is the only layout whose binding class, ScoreFragmentRechargeBinding, is imported from
   * the databinding package instead of app.databinding.
   */
  private static final int LAYOUT_FRAGMENTRECHARGESCORE = 32;

  private static final int LAYOUT_FRAGMENTRELEASELIST = 33;

  private static final int LAYOUT_FRAGMENTSUBLIST = 34;

  private static final int LAYOUT_FRAGMENTVIEWEDRECORD = 35;

  private static final int LAYOUT_ITEMGETCOINRULECHILD = 36;

  private static final int LAYOUT_ITEMHISTORYFEEDBACK = 37;

  private static final int LAYOUT_ITEMHISTORYFEEDBACKIMG = 38;

  private static final int LAYOUT_ITEMHOMEICON = 39;

  private static final int LAYOUT_ITEMMACBRAND = 40;

  private static final int LAYOUT_ITEMMACBRANDHOT = 41;

  private static final int LAYOUT_ITEMMACMODEL = 42;

  private static final int LAYOUT_ITEMMACTYPEONE = 43;

  private static final int LAYOUT_ITEMMACTYPETHREE = 44;

  private static final int LAYOUT_ITEMMANUFACTURELIMIT = 45;

  private static final int LAYOUT_ITEMMULTIPLESELECTOR = 46;

  private static final int LAYOUT_ITEMRECHARGESCORE = 47;

  private static final int LAYOUT_ITEMRELEASEMACHOT = 48;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 49;

  /**
   * Last id of the first block: (50 - 1) / 50 is 0, so internalGetViewDataBinding0 handles it. Its
   * case is the final one in that method.
   */
  private static final int LAYOUT_ITEMSELECTEAREA = 50;

  /**
   * 52 is the first id in use routed to internalGetViewDataBinding1, since (52 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMVIPPRICE = 52;

  private static final int LAYOUT_ITEMVIPRIGHT = 53;

  private static final int LAYOUT_LAYOUTCOMPANYDETAILSLIST = 54;

  private static final int LAYOUT_LAYOUTDETAILSBASICINFO = 55;

  private static final int LAYOUT_LAYOUTDETAILSCONTACTUS = 56;

  private static final int LAYOUT_LAYOUTDETAILSDEFAULT = 57;

  private static final int LAYOUT_LAYOUTDETAILSMAP = 58;

  private static final int LAYOUT_LAYOUTDETAILSUSERINFO = 59;

  private static final int LAYOUT_LAYOUTDEVICEDETAILSBASICINFO = 60;

  private static final int LAYOUT_LAYOUTDEVICEDETAILSDESC = 61;

  private static final int LAYOUT_LAYOUTDEVICEDETAILSMAP = 62;

  private static final int LAYOUT_LAYOUTDEVICEDETAILSPRICE = 63;

  private static final int LAYOUT_LAYOUTDEVICEDETAILSUSERINFO = 64;

  private static final int LAYOUT_LAYOUTDEVICELISTEMPTY = 65;

  private static final int LAYOUT_MACDIALOGCAMERAALBUM = 66;

  private static final int LAYOUT_MACDIALOGITEMRELEASEUNIT = 67;

  private static final int LAYOUT_MACDIALOGITEMSTICK = 68;

  private static final int LAYOUT_MACITEMINTEGRALTYPEFILTERCONTENT = 69;

  private static final int LAYOUT_MACITEMINTEGRALTYPEFILTERTITLE = 70;

  private static final int LAYOUT_MACITEMUSERCENTER = 71;

  private static final int LAYOUT_MACITEMUSERCENTERBANNER = 72;

  private static final int LAYOUT_MACITEMUSERCENTERFUNCTION = 73;

  /**
   * Id 74 gives (74 - 1) / 50 = 1, so its case belongs in internalGetViewDataBinding1 next to the
   * other ids above 51.
   */
  private static final int LAYOUT_AREAMACITEM = 74;

  /**
   * Id 75 serves coin_expand_record. Its case constructs CoinExpandRecordBindingImpl.
   */
  private static final int LAYOUT_USERCENTERFRAGMENTSCOREEXPANDRECORD = 75;

  /**
   * 76 is the highest internal id. INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys are both sized to it.
   */
  private static final int LAYOUT_USERCENTERFRAGMENTSCORESOURCERECORD = 76;

  /**
   * Keys are R.layout resource ids from this module, and values are the internal ids declared
   * above. The constructor argument only sets the initial capacity. The static block below stores
   * 75 pairs, for ids 1 to 50 and 52 to 76.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(76);

  static {
    // Runs once when the class initialises, before any method can read the table. Adding a layout
    // takes three matching edits: a put here, a case with its tag string in the right factory
    // method, and a key in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.activity_device_create_or_modified, LAYOUT_ACTIVITYDEVICECREATEORMODIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.machine_activity_device_details, LAYOUT_ACTIVITYDEVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.activity_device_list, LAYOUT_ACTIVITYDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.activity_device_quick_edit, LAYOUT_ACTIVITYDEVICEQUICKEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.machine_get_coin_activity, LAYOUT_ACTIVITYGETCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.activity_layout_relsease_recruit_worker, LAYOUT_ACTIVITYLAYOUTRELSEASERECRUITWORKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.mac_brand_activity, LAYOUT_ACTIVITYMACBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.activity_mac_info_details_new, LAYOUT_ACTIVITYMACINFODETAILSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.mac_model_activity, LAYOUT_ACTIVITYMACMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.activity_welfare_list, LAYOUT_ACTIVITYMACMYWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.machine_activity_mac_type, LAYOUT_ACTIVITYMACTYPE);
    // The resource activity_em_select_address gets internal id 12, LAYOUT_ACTIVITYMAP.
    // getDataBinder then computes (12 - 1) / 50 = 0 and reaches the case that builds MapBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.activity_em_select_address, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.activity_provider_details, LAYOUT_ACTIVITYPROVIDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.activity_purchase_vip, LAYOUT_ACTIVITYPURCHASEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.activity_release_mac, LAYOUT_ACTIVITYRELEASEMAC);
    // coin_record_activity is stored under LAYOUT_ACTIVITYSCORERECORD, 16, and leads to
    // CoinRecordBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.coin_record_activity, LAYOUT_ACTIVITYSCORERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.activity_call_record, LAYOUT_FRAGMENTCALLRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.collect_list, LAYOUT_FRAGMENTCOLLECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.fragment_driver_list, LAYOUT_FRAGMENTDRIVERLIST);
    // Traced: R.layout.fragment_release_mac maps to 20, (20 - 1) / 50 is 0,
    // internalGetViewDataBinding0 takes the case for 20, and a root tagged
    // layout/fragment_release_mac_0 yields an InputDialogBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.fragment_release_mac, LAYOUT_FRAGMENTFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.fragment_home_mac_child, LAYOUT_FRAGMENTHOMEMACCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.home_fragment, LAYOUT_FRAGMENTHOMEMACNEW);
    // edit_form is stored under LAYOUT_FRAGMENTLOGIN, 23, and its case builds LoginFormBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.edit_form, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.my_subscription, LAYOUT_FRAGMENTMACMYSUBSCRIPTION);
    // Two resources differ only in word order. search_mac maps to 25 and builds
    // SearchMacBindingImpl, while mac_search on the next line maps to 26 and builds
    // MacSearchBinding2, so edits to one must not be applied to the other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.search_mac, LAYOUT_FRAGMENTMACSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.mac_search, LAYOUT_FRAGMENTMACSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.fragment_user_center, LAYOUT_FRAGMENTMACUSERCENTER);
    // selection_binding is stored under LAYOUT_FRAGMENTMODIFYUSERINFO, 28, which builds
    // UserProfileBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.selection_binding, LAYOUT_FRAGMENTMODIFYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.my_release_list, LAYOUT_FRAGMENTMYRELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.abstract_company_info_list, LAYOUT_FRAGMENTPROVIDERINFOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.fragment_provider_list, LAYOUT_FRAGMENTPROVIDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.fragment_recharge_score, LAYOUT_FRAGMENTRECHARGESCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.fragment_release_list, LAYOUT_FRAGMENTRELEASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.fragment_sub_list, LAYOUT_FRAGMENTSUBLIST);
    // The resource name card_viewwed_record_single_wrapper is spelled the same way here, in its
    // case's tag literal and in InnerLayoutIdLookup. All three must agree character for character.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.card_viewwed_record_single_wrapper, LAYOUT_FRAGMENTVIEWEDRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.coin_rule, LAYOUT_ITEMGETCOINRULECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.history_feed_back, LAYOUT_ITEMHISTORYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.image_title, LAYOUT_ITEMHISTORYFEEDBACKIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.home_icon, LAYOUT_ITEMHOMEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.mac_brand_item, LAYOUT_ITEMMACBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.mac_brand_pinyin_item, LAYOUT_ITEMMACBRANDHOT);
    // mac_type_item maps to 42 and builds ItemMacModelBinding. abstract_mac_type_item,
    // mac_type_item2 and mac_type on the following lines use 43, 44 and 49, each with its own
    // binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.mac_type_item, LAYOUT_ITEMMACMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.abstract_mac_type_item, LAYOUT_ITEMMACTYPEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.mac_type_item2, LAYOUT_ITEMMACTYPETHREE);
    // unit_item maps to 45 and builds UnitItemBinding2. The similar unit_dialog maps to 67 and
    // builds UnitItemBinding3 in the second factory method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.unit_item, LAYOUT_ITEMMANUFACTURELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.selector_item, LAYOUT_ITEMMULTIPLESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.item_coin_first_price, LAYOUT_ITEMRECHARGESCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.item_release_mac_hot, LAYOUT_ITEMRELEASEMACHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.mac_type, LAYOUT_ITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.select_area, LAYOUT_ITEMSELECTEAREA);
    // Traced: member_price gets 52, getDataBinder computes (52 - 1) / 50 = 1, and
    // internalGetViewDataBinding1 builds ItemVipPriceBinding when the tag is
    // layout/member_price_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.member_price, LAYOUT_ITEMVIPPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.benefits_item, LAYOUT_ITEMVIPRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.company_release_list, LAYOUT_LAYOUTCOMPANYDETAILSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.layout_details_basic_info, LAYOUT_LAYOUTDETAILSBASICINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.layout_details_contact_us, LAYOUT_LAYOUTDETAILSCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.layout_details_default, LAYOUT_LAYOUTDETAILSDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.layout_details_map, LAYOUT_LAYOUTDETAILSMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.layout_details_userinfo, LAYOUT_LAYOUTDETAILSUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.layout_device_details_basic_info, LAYOUT_LAYOUTDEVICEDETAILSBASICINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.layout_device_details_desc, LAYOUT_LAYOUTDEVICEDETAILSDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.layout_device_details_map, LAYOUT_LAYOUTDEVICEDETAILSMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.layout_device_details_price, LAYOUT_LAYOUTDEVICEDETAILSPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.layout_device_details_userinfo, LAYOUT_LAYOUTDEVICEDETAILSUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.layout_device_list_empty, LAYOUT_LAYOUTDEVICELISTEMPTY);
    // stats_item is stored under LAYOUT_MACDIALOGCAMERAALBUM, 66, which builds
    // ColumnHeaderBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.stats_item, LAYOUT_MACDIALOGCAMERAALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.unit_dialog, LAYOUT_MACDIALOGITEMRELEASEUNIT);
    // Three related resources take consecutive ids: coin_filter_type 68 builds CoinFilterBinding,
    // coin_filter 69 builds CoinFilterBinding4, and coin_filter_item 70 builds
    // CoinFilterItemBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.coin_filter_type, LAYOUT_MACDIALOGITEMSTICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.coin_filter, LAYOUT_MACITEMINTEGRALTYPEFILTERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.coin_filter_item, LAYOUT_MACITEMINTEGRALTYPEFILTERTITLE);
    // user_center_icon2 maps to 71 and builds UserCenterIconListBinding.
    // mac_item_usercenter_banner (72) and user_center_item (73) build UserCenterIconBinding2 and
    // UserCenterIconItemBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.user_center_icon2, LAYOUT_MACITEMUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.mac_item_usercenter_banner, LAYOUT_MACITEMUSERCENTERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.user_center_item, LAYOUT_MACITEMUSERCENTERFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.area_mac_item, LAYOUT_AREAMACITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.coin_expand_record, LAYOUT_USERCENTERFRAGMENTSCOREEXPANDRECORD);
    // Last of the 75 puts, matching the last key in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltato.machine.R.layout.coin_source_record, LAYOUT_USERCENTERFRAGMENTSCORESOURCERECORD);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts one exact tag string. On a
   * match it returns a new binding built from the component and the root view. Any other tag for a
   * handled id throws IllegalArgumentException with the layout name and the received tag. An id
   * with no case here falls out of the switch.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId must already be translated through INTERNAL_LAYOUT_ID_LOOKUP. The cases compare
    // against the small constants, not R.layout values.
    switch (internalId) {
      case  LAYOUT_ACTIVITYDEVICECREATEORMODIFIED: {
        // equals is called on the literal rather than on tag, so a null tag gives false and leads
        // to the exception below instead of a NullPointerException. getDataBinder has already
        // rejected null before this point.
        if ("layout/activity_device_create_or_modified_0".equals(tag)) {
          return new DeviceCreateOrModifiedBinding(component, view);
        }
        // Thrown when the view carries another layout's tag. For example, a root tagged
        // layout/home_fragment_0 passed with the resource id of activity_device_create_or_modified
        // ends here, and the message ends with that tag as received.
        throw new IllegalArgumentException("The tag for activity_device_create_or_modified is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEDETAILS: {
        if ("layout/machine_activity_device_details_0".equals(tag)) {
          return new DeviceDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for machine_activity_device_details is invalid. Received: " + tag);
      }
      // This case for id 6 comes before the cases for ids 3, 4 and 5. A switch picks its case by
      // value, so the order of the cases has no effect on dispatch.
      case  LAYOUT_ACTIVITYLAYOUTRELSEASERECRUITWORKER: {
        if ("layout/activity_layout_relsease_recruit_worker_0".equals(tag)) {
          // Written fully qualified because ReleaseMacBindingImpl2 is not among the imports. The
          // imported ReleaseMacBindingImpl is a different class and serves id 15.
          return new app.databinding.ReleaseMacBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_layout_relsease_recruit_worker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICELIST: {
        if ("layout/activity_device_list_0".equals(tag)) {
          return new DeviceListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEQUICKEDIT: {
        if ("layout/activity_device_quick_edit_0".equals(tag)) {
          return new QuickDeviceFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_quick_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGETCOIN: {
        if ("layout/machine_get_coin_activity_0".equals(tag)) {
          return new ActivityGetCoinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for machine_get_coin_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMACBRAND: {
        if ("layout/mac_brand_activity_0".equals(tag)) {
          return new MacBrandBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for mac_brand_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMACINFODETAILSNEW: {
        if ("layout/activity_mac_info_details_new_0".equals(tag)) {
          // MacDetailsBindingImpl serves activity_mac_info_details_new. The similarly named
          // MacDetailsBinding is built for layout_details_contact_us in
          // internalGetViewDataBinding1, so the two classes belong to different layouts.
          return new MacDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mac_info_details_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMACMODEL: {
        if ("layout/mac_model_activity_0".equals(tag)) {
          return new MacModelBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for mac_model_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMACMYWELFARE: {
        if ("layout/activity_welfare_list_0".equals(tag)) {
          return new MyWelfareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welfare_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMACTYPE: {
        if ("layout/machine_activity_mac_type_0".equals(tag)) {
          return new MacTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for machine_activity_mac_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAP: {
        if ("layout/activity_em_select_address_0".equals(tag)) {
          return new MapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_em_select_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROVIDERDETAILS: {
        if ("layout/activity_provider_details_0".equals(tag)) {
          return new ProviderDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_provider_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPURCHASEVIP: {
        if ("layout/activity_purchase_vip_0".equals(tag)) {
          return new VipActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRELEASEMAC: {
        if ("layout/activity_release_mac_0".equals(tag)) {
          return new ReleaseMacBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_release_mac is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCORERECORD: {
        if ("layout/coin_record_activity_0".equals(tag)) {
          return new CoinRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coin_record_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALLRECORD: {
        if ("layout/activity_call_record_0".equals(tag)) {
          return new CallRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOLLECTLIST: {
        if ("layout/collect_list_0".equals(tag)) {
          return new CollectListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for collect_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRIVERLIST: {
        if ("layout/fragment_driver_list_0".equals(tag)) {
          return new MachineDriverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_driver_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGETPASSWORD: {
        if ("layout/fragment_release_mac_0".equals(tag)) {
          return new InputDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_release_mac is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEMACCHILD: {
        if ("layout/fragment_home_mac_child_0".equals(tag)) {
          return new MacHomeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_mac_child is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEMACNEW: {
        if ("layout/home_fragment_0".equals(tag)) {
          return new MachineHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/edit_form_0".equals(tag)) {
          return new LoginFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_form is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMACMYSUBSCRIPTION: {
        if ("layout/my_subscription_0".equals(tag)) {
          return new MacSubscriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMACSEARCHHISTORY: {
        if ("layout/search_mac_0".equals(tag)) {
          return new SearchMacBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_mac is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMACSEARCHLIST: {
        if ("layout/mac_search_0".equals(tag)) {
          return new MacSearchBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for mac_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMACUSERCENTER: {
        if ("layout/fragment_user_center_0".equals(tag)) {
          return new UserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_center is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODIFYUSERINFO: {
        if ("layout/selection_binding_0".equals(tag)) {
          return new UserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for selection_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYRELEASE: {
        if ("layout/my_release_list_0".equals(tag)) {
          return new MyReleaseListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for my_release_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROVIDERINFOLIST: {
        if ("layout/abstract_company_info_list_0".equals(tag)) {
          return new CompanyMacListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for abstract_company_info_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROVIDERLIST: {
        if ("layout/fragment_provider_list_0".equals(tag)) {
          return new CompanyListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_provider_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECHARGESCORE: {
        if ("layout/fragment_recharge_score_0".equals(tag)) {
          // Constructed from the class imported from the databinding package. A rename or move
          // there has to be reflected in that import.
          return new ScoreFragmentRechargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recharge_score is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRELEASELIST: {
        if ("layout/fragment_release_list_0".equals(tag)) {
          return new MyReleaseListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_release_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBLIST: {
        if ("layout/fragment_sub_list_0".equals(tag)) {
          return new MachineSubscriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sub_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIEWEDRECORD: {
        if ("layout/card_viewwed_record_single_wrapper_0".equals(tag)) {
          return new ViewedRecordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for card_viewwed_record_single_wrapper is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGETCOINRULECHILD: {
        if ("layout/coin_rule_0".equals(tag)) {
          return new ItemGetCoinRuleChildBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coin_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORYFEEDBACK: {
        if ("layout/history_feed_back_0".equals(tag)) {
          return new FeedBackItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for history_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORYFEEDBACKIMG: {
        if ("layout/image_title_0".equals(tag)) {
          return new ImageTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEICON: {
        if ("layout/home_icon_0".equals(tag)) {
          return new HomeIconBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for home_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMACBRAND: {
        if ("layout/mac_brand_item_0".equals(tag)) {
          return new MacBrandItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for mac_brand_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMACBRANDHOT: {
        if ("layout/mac_brand_pinyin_item_0".equals(tag)) {
          return new MacBrandPinyinItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mac_brand_pinyin_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMACMODEL: {
        if ("layout/mac_type_item_0".equals(tag)) {
          return new ItemMacModelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mac_type_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMACTYPEONE: {
        if ("layout/abstract_mac_type_item_0".equals(tag)) {
          return new ItemMacTypeOneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for abstract_mac_type_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMACTYPETHREE: {
        if ("layout/mac_type_item2_0".equals(tag)) {
          return new MacTypeItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for mac_type_item2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMANUFACTURELIMIT: {
        if ("layout/unit_item_0".equals(tag)) {
          return new UnitItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for unit_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTIPLESELECTOR: {
        if ("layout/selector_item_0".equals(tag)) {
          return new SelectorItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for selector_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGESCORE: {
        if ("layout/item_coin_first_price_0".equals(tag)) {
          return new CoinPriceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_first_price is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRELEASEMACHOT: {
        if ("layout/item_release_mac_hot_0".equals(tag)) {
          return new MacTypeItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_release_mac_hot is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHISTORY: {
        if ("layout/mac_type_0".equals(tag)) {
          // mac_type, id 49, builds MacTypeItemBinding6. Because mac_type_item_0 and mac_type_0
          // are different literals, a root from one of these layouts passed with the other's id
          // fails the tag check.
          return new MacTypeItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for mac_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTEAREA: {
        if ("layout/select_area_0".equals(tag)) {
          // Final case in this block. A layout added with an id above 50 must go in
          // internalGetViewDataBinding1 instead.
          return new SelectAreaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_area is invalid. Received: " + tag);
      }
    }
    // Returns null for an internalId without a case, such as 51 or anything above 50.
    // getDataBinder passes only ids whose (id - 1) / 50 is 0, which means 1 to 50.
    return null;
  }

  /**
   * Counterpart for internal ids 51 to 100, of which 52 to 76 have cases. It follows the same tag
   * check and exception pattern as internalGetViewDataBinding0.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Ids above 100 would need a third method like this one and a case 2 in getDataBinder, since
    // neither existing method would see them.
    switch (internalId) {
      case  LAYOUT_ITEMVIPPRICE: {
        if ("layout/member_price_0".equals(tag)) {
          // member_price, id 52, gives ItemVipPriceBinding, and benefits_item just below gives
          // BenefitsItemBinding2 for id 53.
          return new ItemVipPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for member_price is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPRIGHT: {
        if ("layout/benefits_item_0".equals(tag)) {
          return new BenefitsItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for benefits_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMPANYDETAILSLIST: {
        if ("layout/company_release_list_0".equals(tag)) {
          return new CompanyReleaseListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for company_release_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDETAILSBASICINFO: {
        if ("layout/layout_details_basic_info_0".equals(tag)) {
          // layout_details_basic_info builds MacInfoDetailsNewBinding, which is a different layout
          // from activity_mac_info_details_new even though the names overlap.
          return new MacInfoDetailsNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_details_basic_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDETAILSCONTACTUS: {
        if ("layout/layout_details_contact_us_0".equals(tag)) {
          return new MacDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_details_contact_us is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDETAILSDEFAULT: {
        if ("layout/layout_details_default_0".equals(tag)) {
          // layout_details_default, id 57, builds SwitchItemBinding.
          return new SwitchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_details_default is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDETAILSMAP: {
        if ("layout/layout_details_map_0".equals(tag)) {
          return new MacInfoMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_details_map is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDETAILSUSERINFO: {
        if ("layout/layout_details_userinfo_0".equals(tag)) {
          return new MacInfoDetailsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_details_userinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEVICEDETAILSBASICINFO: {
        if ("layout/layout_device_details_basic_info_0".equals(tag)) {
          return new DeviceDetailsBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_device_details_basic_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEVICEDETAILSDESC: {
        if ("layout/layout_device_details_desc_0".equals(tag)) {
          return new DeviceDetailsBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_device_details_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEVICEDETAILSMAP: {
        if ("layout/layout_device_details_map_0".equals(tag)) {
          return new DeviceDetailsMapBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_device_details_map is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEVICEDETAILSPRICE: {
        if ("layout/layout_device_details_price_0".equals(tag)) {
          return new LayoutDeviceDetailsPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_device_details_price is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEVICEDETAILSUSERINFO: {
        if ("layout/layout_device_details_userinfo_0".equals(tag)) {
          return new DeviceDetailsBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_device_details_userinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEVICELISTEMPTY: {
        if ("layout/layout_device_list_empty_0".equals(tag)) {
          return new DeviceListBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_device_list_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_MACDIALOGCAMERAALBUM: {
        if ("layout/stats_item_0".equals(tag)) {
          return new ColumnHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MACDIALOGITEMRELEASEUNIT: {
        if ("layout/unit_dialog_0".equals(tag)) {
          // unit_dialog, id 67, builds UnitItemBinding3, which differs from UnitItemBinding2 used
          // for unit_item at 45.
          return new UnitItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for unit_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_MACDIALOGITEMSTICK: {
        if ("layout/coin_filter_type_0".equals(tag)) {
          return new CoinFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coin_filter_type is invalid. Received: " + tag);
      }
      case  LAYOUT_MACITEMINTEGRALTYPEFILTERCONTENT: {
        if ("layout/coin_filter_0".equals(tag)) {
          return new CoinFilterBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for coin_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_MACITEMINTEGRALTYPEFILTERTITLE: {
        if ("layout/coin_filter_item_0".equals(tag)) {
          return new CoinFilterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for coin_filter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MACITEMUSERCENTER: {
        if ("layout/user_center_icon2_0".equals(tag)) {
          // For user_center_icon2 the class is UserCenterIconListBinding, not
          // UserCenterIconBinding2, which belongs to mac_item_usercenter_banner two cases below.
          return new UserCenterIconListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_center_icon2 is invalid. Received: " + tag);
      }
      case  LAYOUT_MACITEMUSERCENTERBANNER: {
        if ("layout/mac_item_usercenter_banner_0".equals(tag)) {
          return new UserCenterIconBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for mac_item_usercenter_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_MACITEMUSERCENTERFUNCTION: {
        if ("layout/user_center_item_0".equals(tag)) {
          return new UserCenterIconItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_center_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AREAMACITEM: {
        if ("layout/area_mac_item_0".equals(tag)) {
          return new AreaMacItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for area_mac_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERCENTERFRAGMENTSCOREEXPANDRECORD: {
        if ("layout/coin_expand_record_0".equals(tag)) {
          return new CoinExpandRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coin_expand_record is invalid. Received: " + tag);
      }
      case  LAYOUT_USERCENTERFRAGMENTSCORESOURCERECORD: {
        if ("layout/coin_source_record_0".equals(tag)) {
          // Case for the highest id, 76. (76 - 1) / 50 = 1 is why it sits in this method.
          return new CoinSourceRecordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for coin_source_record is invalid. Received: " + tag);
      }
    }
    // Returns null for ids without a case here, such as 51. getDataBinder sends every id from 51
    // to 100 to this method, so a put for 51 without a matching case would end on this line.
    return null;
  }

  /**
   * Entry point for a single root view. It translates layoutId, requires a non-null tag, picks the
   * factory method from the internal id and returns that method's result. It returns null when
   * layoutId is not registered here or the group has no case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // layoutId is an R.layout value. For example, R.layout.select_area yields 50 and
    // R.layout.member_price yields 52.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A positive result is the only sign that the layout is handled here. The tag is not read
    // otherwise, so an untagged view passed with a foreign layout id returns null rather than
    // throwing.
    if(localizedLayoutId > 0) {
      // The tag comes from the root view passed in. The factory methods match it against their
      // layout/..._0 literals.
      final Object tag = view.getTag();
      if(tag == null) {
        // Checked before dispatch, so a known layout with an untagged root fails with this
        // RuntimeException rather than with the IllegalArgumentException the factory methods throw
        // for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Integer division groups the ids: 1 to 50 give 0 and 51 to 100 give 1. For example, 76
        // gives 75 / 50 = 1. Subtracting 1 first keeps id 50 in group 0, where 50 / 50 would have
        // given 1.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Covers 51 to 100. Ids from 101 upward would give 2, match neither case and fall
          // through to the null below.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unregistered layout id or for a group number with no case.
    return null;
  }

  /**
   * Overload for a binding that spans several root views. A null or empty array gives null. For a
   * layout registered here, the first view must carry a tag, or a RuntimeException is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first so that reading views[0] below cannot fail on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined. The other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Once the tag check has passed, the result here is null whether or not the layout is
    // registered in this class.
    return null;
  }

  /**
   * Reverse lookup from a tag string to a resource id. For example, layout/member_price_0 gives
   * R.layout.member_price. A null tag and a tag missing from the map both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Returns 0 without consulting the map, the same answer a missing tag produces.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0 before
    // the value is unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name: 33 gives vm and 17 gives item. SparseArray.get yields
   * null for an id not stored, such as 35 or any negative number, and that null is passed straight
   * back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below. Layouts that are missing from
    // INTERNAL_LAYOUT_ID_LOOKUP get null from this class and have to be resolved through one of
    // these mappers instead. The other modules hold no binding layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The first entry is the base adapters mapper from the androidx data binding library. The
    // other four are the DataBinderMapperImpl classes of the com.daltato packages and of the
    // databinding package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.daltato.feature.common.DataBinderMapperImpl());
    result.add(new com.daltato.feature_common.api.DataBinderMapperImpl());
    result.add(new com.daltato.widget.view.DataBinderMapperImpl());
    result.add(new databinding.DataBinderMapperImpl());
    // A new ArrayList with new mapper instances is built on each call, so the caller owns the
    // returned list and may change it without affecting later calls.
    return result;
  }

  /**
   * Names of binding variables by id, read by convertBrIdToString. Ids run from 0 to 34 with no
   * gaps, and the capacity of 35 matches that count.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      // Id 0 holds _all, the name the data binding library uses for a change notification that
      // covers every property of an observable.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "appBarSateListener");
      sKeys.put(3, "click");
      sKeys.put(4, "clickProxy");
      sKeys.put(5, "data");
      sKeys.put(6, "eventProxy");
      sKeys.put(7, "factoryLifeAdapter");
      sKeys.put(8, "fragmentType");
      sKeys.put(9, "goMacInfoDetailsFromList");
      sKeys.put(10, "gridSpanSize");
      sKeys.put(11, "headImageUrl");
      sKeys.put(12, "hidDefaultView");
      sKeys.put(13, "historyAdapter");
      sKeys.put(14, "isOppoBrand");
      sKeys.put(15, "isSelf");
      sKeys.put(16, "isVerifying");
      sKeys.put(17, "item");
      sKeys.put(18, "itemDecoration");
      sKeys.put(19, "macBrandHotAdapter");
      sKeys.put(20, "macHomeIconAdapter");
      // Names are in code-point order, uppercase before lowercase. That is why macTypeHotAdapter
      // at 21 comes before machineryBrandOneAdapter at 22: T sorts before h.
      sKeys.put(21, "macTypeHotAdapter");
      sKeys.put(22, "machineryBrandOneAdapter");
      sKeys.put(23, "machineryBrandThreeAdapter");
      sKeys.put(24, "mainSyncHomeViewModel");
      sKeys.put(25, "recomAdapter");
      sKeys.put(26, "recommendAdapter");
      sKeys.put(27, "rvScrollVM");
      sKeys.put(28, "scrollListener");
      sKeys.put(29, "showTop");
      sKeys.put(30, "tag");
      sKeys.put(31, "vipPriceAdapter");
      sKeys.put(32, "vipRightsAdapter");
      // vm is stored at 33, so convertBrIdToString(33) returns this string.
      sKeys.put(33, "vm");
      // 34 is the last id. A lookup for 35 finds nothing and returns null.
      sKeys.put(34, "withBorderWidth");
    }
  }

  /**
   * Maps a tag string to an R.layout id, the inverse of the tag checks in the factory methods.
   * Each key is the same literal that one of those cases compares against, so changing a tag means
   * editing both places.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 76 up to 128. With the default load factor its
     * resize threshold is 96, which holds the 75 entries without a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(76);

    static {
      // Values are R.layout ids, not internal ids. getLayoutId returns them without using
      // INTERNAL_LAYOUT_ID_LOOKUP. For example, layout/select_area_0 returns R.layout.select_area,
      // which that table would map to 50.
      sKeys.put("layout/activity_device_create_or_modified_0", com.daltato.machine.R.layout.activity_device_create_or_modified);
      sKeys.put("layout/machine_activity_device_details_0", com.daltato.machine.R.layout.machine_activity_device_details);
      sKeys.put("layout/activity_device_list_0", com.daltato.machine.R.layout.activity_device_list);
      sKeys.put("layout/activity_device_quick_edit_0", com.daltato.machine.R.layout.activity_device_quick_edit);
      sKeys.put("layout/machine_get_coin_activity_0", com.daltato.machine.R.layout.machine_get_coin_activity);
      sKeys.put("layout/activity_layout_relsease_recruit_worker_0", com.daltato.machine.R.layout.activity_layout_relsease_recruit_worker);
      sKeys.put("layout/mac_brand_activity_0", com.daltato.machine.R.layout.mac_brand_activity);
      sKeys.put("layout/activity_mac_info_details_new_0", com.daltato.machine.R.layout.activity_mac_info_details_new);
      sKeys.put("layout/mac_model_activity_0", com.daltato.machine.R.layout.mac_model_activity);
      sKeys.put("layout/activity_welfare_list_0", com.daltato.machine.R.layout.activity_welfare_list);
      sKeys.put("layout/machine_activity_mac_type_0", com.daltato.machine.R.layout.machine_activity_mac_type);
      sKeys.put("layout/activity_em_select_address_0", com.daltato.machine.R.layout.activity_em_select_address);
      sKeys.put("layout/activity_provider_details_0", com.daltato.machine.R.layout.activity_provider_details);
      sKeys.put("layout/activity_purchase_vip_0", com.daltato.machine.R.layout.activity_purchase_vip);
      sKeys.put("layout/activity_release_mac_0", com.daltato.machine.R.layout.activity_release_mac);
      sKeys.put("layout/coin_record_activity_0", com.daltato.machine.R.layout.coin_record_activity);
      sKeys.put("layout/activity_call_record_0", com.daltato.machine.R.layout.activity_call_record);
      sKeys.put("layout/collect_list_0", com.daltato.machine.R.layout.collect_list);
      sKeys.put("layout/fragment_driver_list_0", com.daltato.machine.R.layout.fragment_driver_list);
      // The key fragment_release_mac_0 leads back to the resource whose case builds
      // InputDialogBinding, under internal id 20.
      sKeys.put("layout/fragment_release_mac_0", com.daltato.machine.R.layout.fragment_release_mac);
      sKeys.put("layout/fragment_home_mac_child_0", com.daltato.machine.R.layout.fragment_home_mac_child);
      sKeys.put("layout/home_fragment_0", com.daltato.machine.R.layout.home_fragment);
      sKeys.put("layout/edit_form_0", com.daltato.machine.R.layout.edit_form);
      sKeys.put("layout/my_subscription_0", com.daltato.machine.R.layout.my_subscription);
      // search_mac_0 and mac_search_0 on the next line are separate keys. HashMap compares whole
      // strings, so neither key shadows the other.
      sKeys.put("layout/search_mac_0", com.daltato.machine.R.layout.search_mac);
      sKeys.put("layout/mac_search_0", com.daltato.machine.R.layout.mac_search);
      sKeys.put("layout/fragment_user_center_0", com.daltato.machine.R.layout.fragment_user_center);
      sKeys.put("layout/selection_binding_0", com.daltato.machine.R.layout.selection_binding);
      sKeys.put("layout/my_release_list_0", com.daltato.machine.R.layout.my_release_list);
      sKeys.put("layout/abstract_company_info_list_0", com.daltato.machine.R.layout.abstract_company_info_list);
      sKeys.put("layout/fragment_provider_list_0", com.daltato.machine.R.layout.fragment_provider_list);
      sKeys.put("layout/fragment_recharge_score_0", com.daltato.machine.R.layout.fragment_recharge_score);
      sKeys.put("layout/fragment_release_list_0", com.daltato.machine.R.layout.fragment_release_list);
      sKeys.put("layout/fragment_sub_list_0", com.daltato.machine.R.layout.fragment_sub_list);
      sKeys.put("layout/card_viewwed_record_single_wrapper_0", com.daltato.machine.R.layout.card_viewwed_record_single_wrapper);
      sKeys.put("layout/coin_rule_0", com.daltato.machine.R.layout.coin_rule);
      sKeys.put("layout/history_feed_back_0", com.daltato.machine.R.layout.history_feed_back);
      sKeys.put("layout/image_title_0", com.daltato.machine.R.layout.image_title);
      sKeys.put("layout/home_icon_0", com.daltato.machine.R.layout.home_icon);
      sKeys.put("layout/mac_brand_item_0", com.daltato.machine.R.layout.mac_brand_item);
      sKeys.put("layout/mac_brand_pinyin_item_0", com.daltato.machine.R.layout.mac_brand_pinyin_item);
      sKeys.put("layout/mac_type_item_0", com.daltato.machine.R.layout.mac_type_item);
      sKeys.put("layout/abstract_mac_type_item_0", com.daltato.machine.R.layout.abstract_mac_type_item);
      sKeys.put("layout/mac_type_item2_0", com.daltato.machine.R.layout.mac_type_item2);
      sKeys.put("layout/unit_item_0", com.daltato.machine.R.layout.unit_item);
      sKeys.put("layout/selector_item_0", com.daltato.machine.R.layout.selector_item);
      sKeys.put("layout/item_coin_first_price_0", com.daltato.machine.R.layout.item_coin_first_price);
      sKeys.put("layout/item_release_mac_hot_0", com.daltato.machine.R.layout.item_release_mac_hot);
      // mac_type_0 is matched as a full string, so the longer keys mac_type_item_0 and
      // mac_type_item2_0 above are separate entries with their own resource ids.
      sKeys.put("layout/mac_type_0", com.daltato.machine.R.layout.mac_type);
      sKeys.put("layout/select_area_0", com.daltato.machine.R.layout.select_area);
      sKeys.put("layout/member_price_0", com.daltato.machine.R.layout.member_price);
      sKeys.put("layout/benefits_item_0", com.daltato.machine.R.layout.benefits_item);
      sKeys.put("layout/company_release_list_0", com.daltato.machine.R.layout.company_release_list);
      sKeys.put("layout/layout_details_basic_info_0", com.daltato.machine.R.layout.layout_details_basic_info);
      sKeys.put("layout/layout_details_contact_us_0", com.daltato.machine.R.layout.layout_details_contact_us);
      sKeys.put("layout/layout_details_default_0", com.daltato.machine.R.layout.layout_details_default);
      sKeys.put("layout/layout_details_map_0", com.daltato.machine.R.layout.layout_details_map);
      sKeys.put("layout/layout_details_userinfo_0", com.daltato.machine.R.layout.layout_details_userinfo);
      sKeys.put("layout/layout_device_details_basic_info_0", com.daltato.machine.R.layout.layout_device_details_basic_info);
      sKeys.put("layout/layout_device_details_desc_0", com.daltato.machine.R.layout.layout_device_details_desc);
      sKeys.put("layout/layout_device_details_map_0", com.daltato.machine.R.layout.layout_device_details_map);
      sKeys.put("layout/layout_device_details_price_0", com.daltato.machine.R.layout.layout_device_details_price);
      sKeys.put("layout/layout_device_details_userinfo_0", com.daltato.machine.R.layout.layout_device_details_userinfo);
      sKeys.put("layout/layout_device_list_empty_0", com.daltato.machine.R.layout.layout_device_list_empty);
      sKeys.put("layout/stats_item_0", com.daltato.machine.R.layout.stats_item);
      sKeys.put("layout/unit_dialog_0", com.daltato.machine.R.layout.unit_dialog);
      sKeys.put("layout/coin_filter_type_0", com.daltato.machine.R.layout.coin_filter_type);
      sKeys.put("layout/coin_filter_0", com.daltato.machine.R.layout.coin_filter);
      sKeys.put("layout/coin_filter_item_0", com.daltato.machine.R.layout.coin_filter_item);
      sKeys.put("layout/user_center_icon2_0", com.daltato.machine.R.layout.user_center_icon2);
      sKeys.put("layout/mac_item_usercenter_banner_0", com.daltato.machine.R.layout.mac_item_usercenter_banner);
      sKeys.put("layout/user_center_item_0", com.daltato.machine.R.layout.user_center_item);
      sKeys.put("layout/area_mac_item_0", com.daltato.machine.R.layout.area_mac_item);
      sKeys.put("layout/coin_expand_record_0", com.daltato.machine.R.layout.coin_expand_record);
      // Last of the 75 keys, mirroring the last put in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/coin_source_record_0", com.daltato.machine.R.layout.coin_source_record);
    }
  }
}
