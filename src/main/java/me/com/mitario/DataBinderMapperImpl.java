/*
 * Maps Android layout resources to the data-binding classes that wrap their inflated views. A
 * layout id is first turned into a small internal id through a sparse lookup table. That internal
 * id picks one of two switch methods, and the chosen case checks the root view's tag before
 * constructing the binding. A second table turns a root tag string back into a layout resource id,
 * and a third turns a binding variable id into its name. One dependent mapper for the library's
 * base adapters is reported alongside this one. All three tables are filled in static
 * initializers, and the methods below only read them afterwards.
 */
package me.com.mitario;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AddCreditCardBinding2;
import app.databinding.AddCreditCardBindingImpl;
import app.databinding.BottomSheetBinding;
import app.databinding.ChatBinding;
import app.databinding.ConfirmNumberDialogBindingImpl;
import app.databinding.ConfirmSheetBinding;
import app.databinding.ContactFormBinding;
import app.databinding.ContactPassengerBinding;
import app.databinding.ContactUsBindingImpl;
import app.databinding.CommissionSummaryBinding;
import app.databinding.CreditCodeFragmentBinding;
import app.databinding.CreditDetailsBinding;
import app.databinding.DashboardBinding;
import app.databinding.DeleteAccountBinding;
import app.databinding.DialogAmountCollectBindingImpl;
import app.databinding.DialogRideWalletDefaultTransactionBindingImpl;
import app.databinding.DocumentsBindingImpl;
import app.databinding.LorneVelBinding;
import app.databinding.DriverKpisLoyaltyBindingImpl;
import app.databinding.DriverPerformanceDetailsBindingImpl;
import app.databinding.EditProfileBinding;
import app.databinding.FacialRecognitionBinding;
import app.databinding.FragmentBoardQuestionBindingImpl;
import app.databinding.DialogAgreeBinding;
import app.databinding.HelpCenterMainListingBindingImpl;
import app.databinding.QuadViewsBindingImpl;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.HomeScreenBindingImpl;
import app.databinding.KpiDashboardBindingImpl;
import app.databinding.LoginBinding;
import app.databinding.LoginBindingImpl;
import app.databinding.MessageDialogBinding;
import app.databinding.MessageItemBinding;
import app.databinding.MessagesBinding;
import app.databinding.NewRideBindingImpl;
import app.databinding.OnboardingBinding;
import app.databinding.OtpBinding;
import app.databinding.OtpViewLayoutBindingImpl;
import app.databinding.PaymentTypeBinding;
import app.databinding.PaymentWalletDetailBinding;
import app.databinding.ProfileBindingImpl;
import app.databinding.DriverKPIsPerformanceDetailsContdBindingImpl;
import app.databinding.RatingBindingImpl;
import app.databinding.ReferFragmentBinding;
import app.databinding.RemainingAmountBinding;
import app.databinding.ReportIssueBindingImpl;
import app.databinding.RideAssignedBindingImpl;
import app.databinding.RideAssignedBottomSheetBinding;
import app.databinding.RoundedCirclesBindingImpl;
import app.databinding.RideChargeBindingImpl;
import app.databinding.RideDetailsBinding;
import app.databinding.RideOfferBinding;
import app.databinding.RideOfferBinding2;
import app.databinding.RideOfferDialogBindingImpl;
import app.databinding.RideOfferScreenBindingImpl;
import app.databinding.RideTaximeterBinding;
import app.databinding.SimpleTextBinding;
import app.databinding.SingleTextBinding;
import app.databinding.StatusBindingImpl;
import app.databinding.StatusDialogBindingImpl;
import app.databinding.StepperFormBinding;
import app.databinding.StcPayOtpBinding;
import app.databinding.SupportInboxBindingImpl;
import app.databinding.ToolbarScreenBindingImpl;
import app.databinding.TripSummaryBinding;
import app.databinding.VehicleFormBinding;
import app.databinding.WalletAmountRowBindingImpl;
import app.databinding.WalletBindingImpl;
import app.databinding.WalletTypeBottomSheetBindingImpl;
import me.com.mitario.databinding.PaymentUneditableFareBinding;

/**
 * Extends the data-binding library's mapper base class, so the library calls the overridden
 * methods below rather than this class driving anything itself. Every binding it can create is
 * fixed in this class. The tag strings for one layout appear in both a dispatch case and
 * InnerLayoutIdLookup, and they have to agree character for character.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal ids run densely from 1 to 70, with no gaps or duplicates. The value 0 is never
   * used because the lookup table reports missing keys as 0. Ids 1 to 50 must have a case in
   * internalGetViewDataBinding0, and 51 to 70 a case in internalGetViewDataBinding1. Renumbering
   * or inserting a constant shifts that boundary, and the affected case has to move with it.
   */
  private static final int LAYOUT_ACTIVITY_UNDER_MAINTANENCE = 1;

  /**
   * Each of these is a compile-time constant, which is what lets it serve as a case label in the
   * dispatch switches. Computing these values at runtime would stop those switches from compiling.
   */
  private static final int LAYOUT_BOTTOMSHEETCONFIRMBOARD = 2;

  private static final int LAYOUT_BOTTOMSHEETIMAGESIZEACTION = 3;

  private static final int LAYOUT_DESCRIPTIVEFRAGMENT = 4;

  private static final int LAYOUT_DIALOGAMOUNTCOLLECTFROMUSER = 5;

  private static final int LAYOUT_DIALOGPHOTOTIPS = 6;

  private static final int LAYOUT_DIALOGRIDEWALLETCREDITRECHARGEDETAILS = 7;

  private static final int LAYOUT_DIALOGRIDEWALLETDEFAULTTRANSACTION = 8;

  private static final int LAYOUT_DIALOGRIDEWALLETRIDEDETAILS = 9;

  private static final int LAYOUT_FORGETPASSWORDFRAGMENT = 10;

  private static final int LAYOUT_FRAGMENTADDCREDITCARD = 11;

  private static final int LAYOUT_FRAGMENTBANKDETAIL = 12;

  private static final int LAYOUT_FRAGMENTBOARDQUESTION = 13;

  private static final int LAYOUT_FRAGMENTBOARDQUESTIONDIALOG = 14;

  private static final int LAYOUT_FRAGMENTCARDATA = 15;

  private static final int LAYOUT_FRAGMENTCHAT = 16;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 17;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 18;

  private static final int LAYOUT_FRAGMENTDOCUMENT = 19;

  private static final int LAYOUT_FRAGMENTDRIVERKPISLOYALTY = 20;

  private static final int LAYOUT_FRAGMENTDRIVERKPISPERFORMANCE = 21;

  private static final int LAYOUT_FRAGMENTDRIVERKPISPERFORMANCEDETAILS = 22;

  private static final int LAYOUT_FRAGMENTDRIVERKPISPERFORMANCEDETAILSCONTD = 23;

  private static final int LAYOUT_FRAGMENTEWALLETINFO = 24;

  private static final int LAYOUT_FRAGMENTFACIALRECOGNITION = 25;

  private static final int LAYOUT_FRAGMENTHOME = 26;

  private static final int LAYOUT_FRAGMENTINRIDE = 27;

  private static final int LAYOUT_FRAGMENTMESSAGES = 28;

  private static final int LAYOUT_FRAGMENTPAYMENTCHARGE = 29;

  private static final int LAYOUT_FRAGMENTPAYMENTRECEIPT = 30;

  private static final int LAYOUT_FRAGMENTPROFILE = 31;

  private static final int LAYOUT_FRAGMENTREFERDRIVER = 32;

  private static final int LAYOUT_FRAGMENTREMAININGAMOUNTWAITING = 33;

  private static final int LAYOUT_FRAGMENTREPORTISSUE = 34;

  private static final int LAYOUT_FRAGMENTRIDEASSIGNED = 35;

  private static final int LAYOUT_FRAGMENTRIDEOFFERBOTTOMSHEET = 36;

  private static final int LAYOUT_FRAGMENTSELECTTOPUPAMOUNT = 37;

  private static final int LAYOUT_FRAGMENTSTCPAYOTP = 38;

  private static final int LAYOUT_FRAGMENTUPDATEPROFILE = 39;

  private static final int LAYOUT_FRAGMENTWALLETTOPUP = 40;

  private static final int LAYOUT_GENERALMSGDIALOGLAYOUT = 41;

  private static final int LAYOUT_HELPCENTERFRAGMENT = 42;

  private static final int LAYOUT_HELPCENTERMAINLISTING = 43;

  private static final int LAYOUT_HELPCENTERPLACEHOLDERLAYOUTONE = 44;

  private static final int LAYOUT_HELPCENTERPLACEHOLDERLAYOUTTWO = 45;

  private static final int LAYOUT_ITEMPAYMENTRIDEDETAIL = 46;

  private static final int LAYOUT_ITEMPAYMENTWALLETDETAIL = 47;

  private static final int LAYOUT_ITEMPERFORMANCEDETAILSDRIVERKPIS = 48;

  private static final int LAYOUT_ITEMPROMOTIONSDRIVERKPIS = 49;

  /**
   * This is the highest id in the first group, so its case is the last one in
   * internalGetViewDataBinding0. The dropdown layout with the next id lives in the other dispatch
   * method, even though the two constants sit side by side here.
   */
  private static final int LAYOUT_ITEMSPINNERDRIVERKPIS = 50;

  private static final int LAYOUT_ITEMSPINNERDROPDOWNDRIVERKPIS = 51;

  private static final int LAYOUT_ITEMVIEWPAYMENTTYPE = 52;

  private static final int LAYOUT_LAYOUTCONFIRMNUMBERBOTTOMSHEET = 53;

  private static final int LAYOUT_LAYOUTELMPOPUPBOTTOMSHEET = 54;

  private static final int LAYOUT_LAYOUTINRIDEBOTTOMSHEET = 55;

  private static final int LAYOUT_LAYOUTSUBMITCONTACTUSBOTTOMSHEET = 56;

  private static final int LAYOUT_LAYOUTWALLETTYPEBOTTOMSHEET = 57;

  private static final int LAYOUT_LOGINBYPHONEFRAGMENT = 58;

  private static final int LAYOUT_LOGINFRAGMENT = 59;

  private static final int LAYOUT_OTPFRAGMENT = 60;

  private static final int LAYOUT_OTPVIEWLAYOUT = 61;

  private static final int LAYOUT_RATINGISSUEFRAGMENT = 62;

  private static final int LAYOUT_RIDEASSIGNEDBOTTOMSHEET = 63;

  private static final int LAYOUT_RIDEOFFERBOTTOMSHEET = 64;

  private static final int LAYOUT_RIDEOFFERDIALOG = 65;

  private static final int LAYOUT_RIDEOFFERNOTIFICATION = 66;

  private static final int LAYOUT_ROWSELECTAMOUNTWALLETTOP = 67;

  private static final int LAYOUT_SUPPORTINBOXFRAGMENT = 68;

  private static final int LAYOUT_VIEWTOOLBARWITHBACKBUTTON = 69;

  /**
   * This id breaks the alphabetical order of the layout names above it. That does no harm, because
   * the code depends only on each layout having a distinct id inside the range the two dispatch
   * methods cover, not on the order of those ids.
   */
  private static final int LAYOUT_ACTIVITYPAYMENTUNEDITABLEFARE = 70;

  /**
   * The initial capacity of 70 equals the number of internal ids, so the static block fills the
   * table without growing it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(70);

  static {
    // Keys are R.layout resource ids, which are large, scattered integers that cannot serve as
    // compact switch labels, so each is paired with its small internal id. SparseIntArray.put
    // replaces an existing value, so listing the same layout twice would keep only the later
    // internal id. This block runs once during class initialization, before any method of the
    // class can run.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_under_maintanence, LAYOUT_ACTIVITY_UNDER_MAINTANENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_confirm_board, LAYOUT_BOTTOMSHEETCONFIRMBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_image_size_action, LAYOUT_BOTTOMSHEETIMAGESIZEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.descriptive_fragment, LAYOUT_DESCRIPTIVEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_amount_collect_from_user, LAYOUT_DIALOGAMOUNTCOLLECTFROMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_photo_tips, LAYOUT_DIALOGPHOTOTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ride_wallet_credit_recharge_details, LAYOUT_DIALOGRIDEWALLETCREDITRECHARGEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ride_wallet_default_transaction, LAYOUT_DIALOGRIDEWALLETDEFAULTTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ride_wallet_ride_details, LAYOUT_DIALOGRIDEWALLETRIDEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forget_password_fragment, LAYOUT_FORGETPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_credit_card, LAYOUT_FRAGMENTADDCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bank_detail, LAYOUT_FRAGMENTBANKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_board_question, LAYOUT_FRAGMENTBOARDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_board_question_dialog, LAYOUT_FRAGMENTBOARDQUESTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_car_data, LAYOUT_FRAGMENTCARDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document, LAYOUT_FRAGMENTDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driver_kpis_loyalty, LAYOUT_FRAGMENTDRIVERKPISLOYALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driver_kpis_performance, LAYOUT_FRAGMENTDRIVERKPISPERFORMANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driver_kpis_performance_details, LAYOUT_FRAGMENTDRIVERKPISPERFORMANCEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driver_kpis_performance_details_contd, LAYOUT_FRAGMENTDRIVERKPISPERFORMANCEDETAILSCONTD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_e_wallet_info, LAYOUT_FRAGMENTEWALLETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_facial_recognition, LAYOUT_FRAGMENTFACIALRECOGNITION);
    // For example, the pairing stored here is what getDataBinder reads back for
    // R.layout.fragment_home, getting 26. Since (26 - 1) / 50 is 0, such a view is handled by the
    // first dispatch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_ride, LAYOUT_FRAGMENTINRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_messages, LAYOUT_FRAGMENTMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_charge, LAYOUT_FRAGMENTPAYMENTCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_receipt, LAYOUT_FRAGMENTPAYMENTRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refer_driver, LAYOUT_FRAGMENTREFERDRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remaining_amount_waiting, LAYOUT_FRAGMENTREMAININGAMOUNTWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_issue, LAYOUT_FRAGMENTREPORTISSUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ride_assigned, LAYOUT_FRAGMENTRIDEASSIGNED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ride_offer_bottom_sheet, LAYOUT_FRAGMENTRIDEOFFERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_top_up_amount, LAYOUT_FRAGMENTSELECTTOPUPAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stc_pay_otp, LAYOUT_FRAGMENTSTCPAYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_profile, LAYOUT_FRAGMENTUPDATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_top_up, LAYOUT_FRAGMENTWALLETTOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.general_msg_dialog_layout, LAYOUT_GENERALMSGDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_center_fragment, LAYOUT_HELPCENTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_center_main_listing, LAYOUT_HELPCENTERMAINLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_center_placeholder_layout_one, LAYOUT_HELPCENTERPLACEHOLDERLAYOUTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_center_placeholder_layout_two, LAYOUT_HELPCENTERPLACEHOLDERLAYOUTTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_ride_detail, LAYOUT_ITEMPAYMENTRIDEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_wallet_detail, LAYOUT_ITEMPAYMENTWALLETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_performance_details_driver_kpis, LAYOUT_ITEMPERFORMANCEDETAILSDRIVERKPIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_promotions_driver_kpis, LAYOUT_ITEMPROMOTIONSDRIVERKPIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spinner_driver_kpis, LAYOUT_ITEMSPINNERDRIVERKPIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spinner_dropdown_driver_kpis, LAYOUT_ITEMSPINNERDROPDOWNDRIVERKPIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_payment_type, LAYOUT_ITEMVIEWPAYMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_confirm_number_bottom_sheet, LAYOUT_LAYOUTCONFIRMNUMBERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_elm_popup_bottom_sheet, LAYOUT_LAYOUTELMPOPUPBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_in_ride_bottom_sheet, LAYOUT_LAYOUTINRIDEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_submit_contact_us_bottom_sheet, LAYOUT_LAYOUTSUBMITCONTACTUSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_wallet_type_bottom_sheet, LAYOUT_LAYOUTWALLETTYPEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_by_phone_fragment, LAYOUT_LOGINBYPHONEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.otp_fragment, LAYOUT_OTPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.otp_view_layout, LAYOUT_OTPVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_issue_fragment, LAYOUT_RATINGISSUEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ride_assigned_bottomsheet, LAYOUT_RIDEASSIGNEDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ride_offer_bottomsheet, LAYOUT_RIDEOFFERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ride_offer_dialog, LAYOUT_RIDEOFFERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ride_offer_notification, LAYOUT_RIDEOFFERNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_select_amount_wallet_top, LAYOUT_ROWSELECTAMOUNTWALLETTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.support_inbox_fragment, LAYOUT_SUPPORTINBOXFRAGMENT);
    // A new layout needs an entry here, a case in the
    // matching dispatch method, and a key in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_toolbar_with_back_button, LAYOUT_VIEWTOOLBARWITHBACKBUTTON);
    // Keys put here must be the same R.layout values that InnerLayoutIdLookup stores for each tag,
    // so that the result of getLayoutId can be fed straight into this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_uneditable_fare, LAYOUT_ACTIVITYPAYMENTUNEDITABLEFARE);
  }

  /**
   * This is the entry point for a single root view. The layout id passes three gates in order: the
   * lookup table, where an unknown layout gives null; the tag presence check, where a missing tag
   * throws RuntimeException; and the matching case in a dispatch method, where a wrong tag throws
   * IllegalArgumentException. Only a view that clears all three gets a new binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource ids are not consecutive, so they are translated into the dense internal ids that
    // the switches are written against. SparseIntArray finds the key by binary search over its
    // sorted keys.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout missing from the table skips the tag check entirely and returns null, so a view
    // from a layout this mapper does not list is not required to carry a tag. A null result
    // signals that this mapper has no binding for that layout.
    if(localizedLayoutId > 0) {
      // Reading the tag dereferences view, so a null view throws NullPointerException here, but
      // only for a known layout. An unknown layout returns before the view is touched.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported with a plain RuntimeException. This keeps it distinct from the
        // IllegalArgumentException the dispatch methods throw when a tag is present but does not
        // match.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into groups of 50, one lookup method per group.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // A worked example of the split: internal id 50 gives (50 - 1) / 50 = 0 and goes to the
      // first method. Id 51 gives 50 / 50 = 1 and goes to the second, and the highest id, 70,
      // gives 69 / 50 = 1. An id of 101 or more would give 2, which has no case here, so the call
      // would fall through to the null return.
      switch(methodIndex) {
        // Internal ids 1 to 50 land here. For example, fragment_home maps to 26, (26 - 1) / 50 is
        // 0, and its case builds HomeFragmentBindingImpl.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Internal ids 51 to 70 land here. For example, login_fragment maps to 59, (59 - 1) / 50
        // is 1, and its case builds LoginBindingImpl.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This is reached for an unknown layout. It is also reached for a method index other than 0 or
    // 1, since the switch above has no default branch.
    return null;
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case either returns a new binding or throws,
   * so control never falls from one case into the next. The tag is non-null here because
   * getDataBinder has already rejected a null tag.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The case labels are the same LAYOUT_ constants stored in INTERNAL_LAYOUT_ID_LOOKUP. The
    // table and this switch therefore stay consistent as long as both refer to the same constant
    // for a layout.
    switch(internalId) {
      // Each case compares the whole root tag, including the layout/ prefix and the _0 suffix,
      // against one literal. The class constructed does not always share the layout's name, as in
      // this case. Find a layout's binding class by reading its case, not by matching names.
      case  LAYOUT_ACTIVITY_UNDER_MAINTANENCE: {
        // String.equals returns false for any argument that is not a String. A tag of another
        // type, such as an Integer, therefore fails the comparison and reaches the throw below.
        if ("layout/activity_under_maintanence_0".equals(tag)) {
          return new MessageDialogBinding(component, view);
        }
        // The message concatenates the received tag, which calls its toString, so the exception
        // shows what tag the view actually carried next to the layout the case expected.
        throw new IllegalArgumentException("The tag for activity_under_maintanence is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCONFIRMBOARD: {
        if ("layout/bottom_sheet_confirm_board_0".equals(tag)) {
          return new ConfirmSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_confirm_board is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETIMAGESIZEACTION: {
        if ("layout/bottom_sheet_image_size_action_0".equals(tag)) {
          return new BottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_image_size_action is invalid. Received: " + tag);
      }
      // descriptive_fragment produces ContactUsBindingImpl. The class and layout names differ, and
      // nothing in this file ties them together except this case and its tag literal.
      case  LAYOUT_DESCRIPTIVEFRAGMENT: {
        if ("layout/descriptive_fragment_0".equals(tag)) {
          return new ContactUsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for descriptive_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAMOUNTCOLLECTFROMUSER: {
        if ("layout/dialog_amount_collect_from_user_0".equals(tag)) {
          return new DialogAmountCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_amount_collect_from_user is invalid. Received: " + tag);
      }
      // dialog_photo_tips produces OnboardingBinding. As with the other cases, renaming either the
      // layout or the class requires updating the tag literal, the constant and the table entries
      // by hand.
      case  LAYOUT_DIALOGPHOTOTIPS: {
        if ("layout/dialog_photo_tips_0".equals(tag)) {
          return new OnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_photo_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRIDEWALLETCREDITRECHARGEDETAILS: {
        if ("layout/dialog_ride_wallet_credit_recharge_details_0".equals(tag)) {
          return new CreditDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ride_wallet_credit_recharge_details is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRIDEWALLETDEFAULTTRANSACTION: {
        if ("layout/dialog_ride_wallet_default_transaction_0".equals(tag)) {
          return new DialogRideWalletDefaultTransactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ride_wallet_default_transaction is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRIDEWALLETRIDEDETAILS: {
        if ("layout/dialog_ride_wallet_ride_details_0".equals(tag)) {
          return new RideDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ride_wallet_ride_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FORGETPASSWORDFRAGMENT: {
        if ("layout/forget_password_fragment_0".equals(tag)) {
          return new ContactFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for forget_password_fragment is invalid. Received: " + tag);
      }
      // fragment_add_credit_card builds AddCreditCardBindingImpl. fragment_select_top_up_amount,
      // with id 37, builds the separately imported AddCreditCardBinding2. These are two layouts
      // with two distinct classes, so their cases cannot be merged even though the class names
      // look alike.
      case  LAYOUT_FRAGMENTADDCREDITCARD: {
        if ("layout/fragment_add_credit_card_0".equals(tag)) {
          return new AddCreditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBANKDETAIL: {
        if ("layout/fragment_bank_detail_0".equals(tag)) {
          return new StepperFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bank_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOARDQUESTION: {
        if ("layout/fragment_board_question_0".equals(tag)) {
          return new FragmentBoardQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_board_question is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOARDQUESTIONDIALOG: {
        if ("layout/fragment_board_question_dialog_0".equals(tag)) {
          return new ContactPassengerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_board_question_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDATA: {
        if ("layout/fragment_car_data_0".equals(tag)) {
          return new VehicleFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_car_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHAT: {
        if ("layout/fragment_chat_0".equals(tag)) {
          return new ChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARD: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new DashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELETEACCOUNT: {
        if ("layout/fragment_delete_account_0".equals(tag)) {
          return new DeleteAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCUMENT: {
        if ("layout/fragment_document_0".equals(tag)) {
          return new DocumentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_document is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRIVERKPISLOYALTY: {
        if ("layout/fragment_driver_kpis_loyalty_0".equals(tag)) {
          return new DriverKpisLoyaltyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_driver_kpis_loyalty is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRIVERKPISPERFORMANCE: {
        if ("layout/fragment_driver_kpis_performance_0".equals(tag)) {
          return new LorneVelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_driver_kpis_performance is invalid. Received: " + tag);
      }
      // The three performance layouts with ids 21 to 23 each build a different class, and only two
      // of those classes end in Impl. Each has its own tag literal, so no single view can match
      // more than one of these cases.
      case  LAYOUT_FRAGMENTDRIVERKPISPERFORMANCEDETAILS: {
        if ("layout/fragment_driver_kpis_performance_details_0".equals(tag)) {
          return new KpiDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_driver_kpis_performance_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRIVERKPISPERFORMANCEDETAILSCONTD: {
        if ("layout/fragment_driver_kpis_performance_details_contd_0".equals(tag)) {
          return new DriverKPIsPerformanceDetailsContdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_driver_kpis_performance_details_contd is invalid. Received: " + tag);
      }
      // fragment_e_wallet_info builds WalletBindingImpl. This is a different type from
      // WalletTypeBottomSheetBindingImpl at id 57 and WalletAmountRowBindingImpl at id 67, both of
      // which are handled in the second dispatch method.
      case  LAYOUT_FRAGMENTEWALLETINFO: {
        if ("layout/fragment_e_wallet_info_0".equals(tag)) {
          return new WalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_e_wallet_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFACIALRECOGNITION: {
        if ("layout/fragment_facial_recognition_0".equals(tag)) {
          return new FacialRecognitionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_facial_recognition is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINRIDE: {
        if ("layout/fragment_in_ride_0".equals(tag)) {
          return new RideTaximeterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_in_ride is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGES: {
        if ("layout/fragment_messages_0".equals(tag)) {
          return new MessagesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTCHARGE: {
        if ("layout/fragment_payment_charge_0".equals(tag)) {
          return new RideChargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_charge is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTRECEIPT: {
        if ("layout/fragment_payment_receipt_0".equals(tag)) {
          return new CommissionSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_receipt is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new ProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREFERDRIVER: {
        if ("layout/fragment_refer_driver_0".equals(tag)) {
          return new ReferFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_refer_driver is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREMAININGAMOUNTWAITING: {
        if ("layout/fragment_remaining_amount_waiting_0".equals(tag)) {
          return new RemainingAmountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remaining_amount_waiting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTISSUE: {
        if ("layout/fragment_report_issue_0".equals(tag)) {
          return new ReportIssueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_issue is invalid. Received: " + tag);
      }
      // fragment_ride_assigned builds RideAssignedBottomSheetBinding, while the
      // ride_assigned_bottomsheet layout, id 63 in the other method, builds
      // RideAssignedBindingImpl. The layout and class names cross over between these two cases, so
      // check both before editing either.
      case  LAYOUT_FRAGMENTRIDEASSIGNED: {
        if ("layout/fragment_ride_assigned_0".equals(tag)) {
          return new RideAssignedBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ride_assigned is invalid. Received: " + tag);
      }
      // Four layouts here build ride offer classes: this one with id 36, and ids 64 to 66 in the
      // second method. They build RideOfferScreenBindingImpl, RideOfferBinding,
      // RideOfferDialogBindingImpl and RideOfferBinding2 respectively, and no two of them share a
      // tag literal.
      case  LAYOUT_FRAGMENTRIDEOFFERBOTTOMSHEET: {
        if ("layout/fragment_ride_offer_bottom_sheet_0".equals(tag)) {
          return new RideOfferScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ride_offer_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTTOPUPAMOUNT: {
        if ("layout/fragment_select_top_up_amount_0".equals(tag)) {
          return new AddCreditCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_top_up_amount is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTCPAYOTP: {
        if ("layout/fragment_stc_pay_otp_0".equals(tag)) {
          return new StcPayOtpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stc_pay_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUPDATEPROFILE: {
        if ("layout/fragment_update_profile_0".equals(tag)) {
          return new EditProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALLETTOPUP: {
        if ("layout/fragment_wallet_top_up_0".equals(tag)) {
          return new CreditCodeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet_top_up is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERALMSGDIALOGLAYOUT: {
        if ("layout/general_msg_dialog_layout_0".equals(tag)) {
          return new DialogAgreeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for general_msg_dialog_layout is invalid. Received: " + tag);
      }
      // help_center_fragment builds HomeScreenBindingImpl. This is a different class from
      // HomeFragmentBindingImpl, which fragment_home builds at id 26.
      case  LAYOUT_HELPCENTERFRAGMENT: {
        if ("layout/help_center_fragment_0".equals(tag)) {
          return new HomeScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for help_center_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPCENTERMAINLISTING: {
        if ("layout/help_center_main_listing_0".equals(tag)) {
          return new HelpCenterMainListingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for help_center_main_listing is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPCENTERPLACEHOLDERLAYOUTONE: {
        if ("layout/help_center_placeholder_layout_one_0".equals(tag)) {
          return new QuadViewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for help_center_placeholder_layout_one is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPCENTERPLACEHOLDERLAYOUTTWO: {
        if ("layout/help_center_placeholder_layout_two_0".equals(tag)) {
          return new RoundedCirclesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for help_center_placeholder_layout_two is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTRIDEDETAIL: {
        if ("layout/item_payment_ride_detail_0".equals(tag)) {
          return new TripSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_ride_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTWALLETDETAIL: {
        if ("layout/item_payment_wallet_detail_0".equals(tag)) {
          return new PaymentWalletDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_wallet_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPERFORMANCEDETAILSDRIVERKPIS: {
        if ("layout/item_performance_details_driver_kpis_0".equals(tag)) {
          return new DriverPerformanceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_performance_details_driver_kpis is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROMOTIONSDRIVERKPIS: {
        if ("layout/item_promotions_driver_kpis_0".equals(tag)) {
          return new MessageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_promotions_driver_kpis is invalid. Received: " + tag);
      }
      // This is the last case of this method, id 50. Its sibling
      // item_spinner_dropdown_driver_kpis, id 51, is handled in internalGetViewDataBinding1
      // because of the (id - 1) / 50 split. A change touching both spinner rows therefore has to
      // be made in both methods.
      case  LAYOUT_ITEMSPINNERDRIVERKPIS: {
        if ("layout/item_spinner_driver_kpis_0".equals(tag)) {
          return new SimpleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_spinner_driver_kpis is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only ids 1 to 50 here, and each of those has a case that returns or
    // throws. Through that caller this line is not reached; only a direct call with some other id
    // would get null.
    return null;
  }

  /**
   * This method handles internal ids 51 to 70. It follows the same rule as the first group: an
   * exact tag match builds the binding, and any other tag throws.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // The labels run from LAYOUT_ITEMSPINNERDROPDOWNDRIVERKPIS (51) to
    // LAYOUT_ACTIVITYPAYMENTUNEDITABLEFARE (70). A label from the first group placed here would
    // compile but would never be reached through getDataBinder.
    switch(internalId) {
      case  LAYOUT_ITEMSPINNERDROPDOWNDRIVERKPIS: {
        if ("layout/item_spinner_dropdown_driver_kpis_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_spinner_dropdown_driver_kpis is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWPAYMENTTYPE: {
        if ("layout/item_view_payment_type_0".equals(tag)) {
          return new PaymentTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_payment_type is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCONFIRMNUMBERBOTTOMSHEET: {
        if ("layout/layout_confirm_number_bottom_sheet_0".equals(tag)) {
          return new ConfirmNumberDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_confirm_number_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTELMPOPUPBOTTOMSHEET: {
        if ("layout/layout_elm_popup_bottom_sheet_0".equals(tag)) {
          return new StatusDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_elm_popup_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINRIDEBOTTOMSHEET: {
        if ("layout/layout_in_ride_bottom_sheet_0".equals(tag)) {
          return new NewRideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_in_ride_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBMITCONTACTUSBOTTOMSHEET: {
        if ("layout/layout_submit_contact_us_bottom_sheet_0".equals(tag)) {
          return new StatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_submit_contact_us_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWALLETTYPEBOTTOMSHEET: {
        if ("layout/layout_wallet_type_bottom_sheet_0".equals(tag)) {
          return new WalletTypeBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wallet_type_bottom_sheet is invalid. Received: " + tag);
      }
      // login_by_phone_fragment builds LoginBinding, and login_fragment in the next case builds
      // LoginBindingImpl. These are two separate types, and swapping the two constructor calls
      // would change which class each layout receives.
      case  LAYOUT_LOGINBYPHONEFRAGMENT: {
        if ("layout/login_by_phone_fragment_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_by_phone_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINFRAGMENT: {
        if ("layout/login_fragment_0".equals(tag)) {
          return new LoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_OTPFRAGMENT: {
        if ("layout/otp_fragment_0".equals(tag)) {
          return new OtpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for otp_fragment is invalid. Received: " + tag);
      }
      // otp_view_layout builds OtpViewLayoutBindingImpl, a different type from the OtpBinding
      // built in the case just above. Its internal id, 61, gives (61 - 1) / 50 = 1, which is why
      // its case sits in this method.
      case  LAYOUT_OTPVIEWLAYOUT: {
        if ("layout/otp_view_layout_0".equals(tag)) {
          return new OtpViewLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for otp_view_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RATINGISSUEFRAGMENT: {
        if ("layout/rating_issue_fragment_0".equals(tag)) {
          return new RatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_issue_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_RIDEASSIGNEDBOTTOMSHEET: {
        if ("layout/ride_assigned_bottomsheet_0".equals(tag)) {
          return new RideAssignedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ride_assigned_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_RIDEOFFERBOTTOMSHEET: {
        if ("layout/ride_offer_bottomsheet_0".equals(tag)) {
          return new RideOfferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ride_offer_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_RIDEOFFERDIALOG: {
        if ("layout/ride_offer_dialog_0".equals(tag)) {
          return new RideOfferDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ride_offer_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_RIDEOFFERNOTIFICATION: {
        if ("layout/ride_offer_notification_0".equals(tag)) {
          return new RideOfferBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ride_offer_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSELECTAMOUNTWALLETTOP: {
        if ("layout/row_select_amount_wallet_top_0".equals(tag)) {
          return new WalletAmountRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_select_amount_wallet_top is invalid. Received: " + tag);
      }
      case  LAYOUT_SUPPORTINBOXFRAGMENT: {
        if ("layout/support_inbox_fragment_0".equals(tag)) {
          return new SupportInboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for support_inbox_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOOLBARWITHBACKBUTTON: {
        if ("layout/view_toolbar_with_back_button_0".equals(tag)) {
          return new ToolbarScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_toolbar_with_back_button is invalid. Received: " + tag);
      }
      // This is the last id, 70. Its binding class comes from the me.com.mitario.databinding
      // package imported at the top, unlike every other class built in both switches.
      case  LAYOUT_ACTIVITYPAYMENTUNEDITABLEFARE: {
        if ("layout/activity_payment_uneditable_fare_0".equals(tag)) {
          return new PaymentUneditableFareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_uneditable_fare is invalid. Received: " + tag);
      }
    }
    // As in the first group, this line is only reached for an id this method has no case for,
    // which means an id outside 51 to 70.
    return null;
  }

  /**
   * This overload takes a layout whose binding spans several root views. It returns null when the
   * array is null or empty, and otherwise reads the layout through the same lookup table as the
   * single-view version.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int internalId) {
    // Checking the length before views[0] is read keeps the later index from throwing
    // ArrayIndexOutOfBoundsException on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Despite the parameter name internalId, the value is used as a key of
    // INTERNAL_LAYOUT_ID_LOOKUP. The keys of that table are R.layout resource ids, just as in the
    // single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the other views in the array are not examined.
      // A null first element throws NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root tag string back into its layout resource id, the reverse of the tag check in the
   * dispatch methods. The result 0 means no match, whether for a null tag or for any tag absent
   * from InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, but none is stored. A lookup with null would therefore also end
    // in 0, and this early return simply skips that lookup.
    if (tag == null) {
      return 0;
    }
    // Worked path: "layout/otp_fragment_0" gives R.layout.otp_fragment. Passing that to
    // getDataBinder maps it to internal id 60, and (60 - 1) / 50 = 1 sends it to
    // internalGetViewDataBinding1 and its OtpBinding case.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is held as an Integer because HashMap.get returns null for an absent key. Unboxing
    // that null straight into the int return would throw NullPointerException, so the null is
    // turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id in InnerBrLookup. Only id 0 is stored, so
   * convertBrIdToString(0) returns "_all". Any other id returns null, because SparseArray.get
   * yields null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reports the one other mapper this module relies on, the library's base adapters mapper, so
   * that the bindings and variable ids that mapper handles are also available.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added. A new list and a new mapper instance are
    // created on every call, and nothing is cached between calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-id-to-name table used by convertBrIdToString. Because it is a nested static
   * class, its table is built the first time sKeys is touched, not when the outer class loads.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the data-binding library's id for all properties at once, named _all. It is the
      // only entry, so the capacity of 1 above is exact.
      sKeys.put(0, "_all");
    }

    /**
     * The private constructor keeps this holder from being instantiated; everything in it is
     * static.
     */
    private InnerBrLookup() {}
  }

  /**
   * Holds the tag-to-layout table read by getLayoutId. Like InnerBrLookup, it is filled on first
   * access rather than when the outer class loads, so a process that never calls getLayoutId never
   * builds it.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity of 70 is rounded up to a 128-slot table, with a resize threshold of 128 × 0.75
     * = 96. The 70 entries below therefore fit without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(70);

    static {
      // Each key must be the exact tag literal checked in the matching dispatch case, including
      // the layout/ prefix and the _0 suffix. A key that differs by one character makes
      // getLayoutId return 0 for a view the dispatch method would accept. HashMap.put on a
      // repeated key replaces the earlier value.
      sKeys.put("layout/activity_under_maintanence_0", R.layout.activity_under_maintanence);
      sKeys.put("layout/bottom_sheet_confirm_board_0", R.layout.bottom_sheet_confirm_board);
      sKeys.put("layout/bottom_sheet_image_size_action_0", R.layout.bottom_sheet_image_size_action);
      sKeys.put("layout/descriptive_fragment_0", R.layout.descriptive_fragment);
      sKeys.put("layout/dialog_amount_collect_from_user_0", R.layout.dialog_amount_collect_from_user);
      sKeys.put("layout/dialog_photo_tips_0", R.layout.dialog_photo_tips);
      sKeys.put("layout/dialog_ride_wallet_credit_recharge_details_0", R.layout.dialog_ride_wallet_credit_recharge_details);
      sKeys.put("layout/dialog_ride_wallet_default_transaction_0", R.layout.dialog_ride_wallet_default_transaction);
      sKeys.put("layout/dialog_ride_wallet_ride_details_0", R.layout.dialog_ride_wallet_ride_details);
      sKeys.put("layout/forget_password_fragment_0", R.layout.forget_password_fragment);
      sKeys.put("layout/fragment_add_credit_card_0", R.layout.fragment_add_credit_card);
      sKeys.put("layout/fragment_bank_detail_0", R.layout.fragment_bank_detail);
      sKeys.put("layout/fragment_board_question_0", R.layout.fragment_board_question);
      sKeys.put("layout/fragment_board_question_dialog_0", R.layout.fragment_board_question_dialog);
      sKeys.put("layout/fragment_car_data_0", R.layout.fragment_car_data);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_delete_account_0", R.layout.fragment_delete_account);
      sKeys.put("layout/fragment_document_0", R.layout.fragment_document);
      sKeys.put("layout/fragment_driver_kpis_loyalty_0", R.layout.fragment_driver_kpis_loyalty);
      sKeys.put("layout/fragment_driver_kpis_performance_0", R.layout.fragment_driver_kpis_performance);
      sKeys.put("layout/fragment_driver_kpis_performance_details_0", R.layout.fragment_driver_kpis_performance_details);
      sKeys.put("layout/fragment_driver_kpis_performance_details_contd_0", R.layout.fragment_driver_kpis_performance_details_contd);
      sKeys.put("layout/fragment_e_wallet_info_0", R.layout.fragment_e_wallet_info);
      sKeys.put("layout/fragment_facial_recognition_0", R.layout.fragment_facial_recognition);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_in_ride_0", R.layout.fragment_in_ride);
      sKeys.put("layout/fragment_messages_0", R.layout.fragment_messages);
      sKeys.put("layout/fragment_payment_charge_0", R.layout.fragment_payment_charge);
      sKeys.put("layout/fragment_payment_receipt_0", R.layout.fragment_payment_receipt);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_refer_driver_0", R.layout.fragment_refer_driver);
      sKeys.put("layout/fragment_remaining_amount_waiting_0", R.layout.fragment_remaining_amount_waiting);
      sKeys.put("layout/fragment_report_issue_0", R.layout.fragment_report_issue);
      sKeys.put("layout/fragment_ride_assigned_0", R.layout.fragment_ride_assigned);
      sKeys.put("layout/fragment_ride_offer_bottom_sheet_0", R.layout.fragment_ride_offer_bottom_sheet);
      sKeys.put("layout/fragment_select_top_up_amount_0", R.layout.fragment_select_top_up_amount);
      sKeys.put("layout/fragment_stc_pay_otp_0", R.layout.fragment_stc_pay_otp);
      sKeys.put("layout/fragment_update_profile_0", R.layout.fragment_update_profile);
      sKeys.put("layout/fragment_wallet_top_up_0", R.layout.fragment_wallet_top_up);
      sKeys.put("layout/general_msg_dialog_layout_0", R.layout.general_msg_dialog_layout);
      sKeys.put("layout/help_center_fragment_0", R.layout.help_center_fragment);
      sKeys.put("layout/help_center_main_listing_0", R.layout.help_center_main_listing);
      sKeys.put("layout/help_center_placeholder_layout_one_0", R.layout.help_center_placeholder_layout_one);
      sKeys.put("layout/help_center_placeholder_layout_two_0", R.layout.help_center_placeholder_layout_two);
      sKeys.put("layout/item_payment_ride_detail_0", R.layout.item_payment_ride_detail);
      sKeys.put("layout/item_payment_wallet_detail_0", R.layout.item_payment_wallet_detail);
      sKeys.put("layout/item_performance_details_driver_kpis_0", R.layout.item_performance_details_driver_kpis);
      sKeys.put("layout/item_promotions_driver_kpis_0", R.layout.item_promotions_driver_kpis);
      sKeys.put("layout/item_spinner_driver_kpis_0", R.layout.item_spinner_driver_kpis);
      sKeys.put("layout/item_spinner_dropdown_driver_kpis_0", R.layout.item_spinner_dropdown_driver_kpis);
      sKeys.put("layout/item_view_payment_type_0", R.layout.item_view_payment_type);
      sKeys.put("layout/layout_confirm_number_bottom_sheet_0", R.layout.layout_confirm_number_bottom_sheet);
      sKeys.put("layout/layout_elm_popup_bottom_sheet_0", R.layout.layout_elm_popup_bottom_sheet);
      sKeys.put("layout/layout_in_ride_bottom_sheet_0", R.layout.layout_in_ride_bottom_sheet);
      sKeys.put("layout/layout_submit_contact_us_bottom_sheet_0", R.layout.layout_submit_contact_us_bottom_sheet);
      sKeys.put("layout/layout_wallet_type_bottom_sheet_0", R.layout.layout_wallet_type_bottom_sheet);
      sKeys.put("layout/login_by_phone_fragment_0", R.layout.login_by_phone_fragment);
      sKeys.put("layout/login_fragment_0", R.layout.login_fragment);
      sKeys.put("layout/otp_fragment_0", R.layout.otp_fragment);
      sKeys.put("layout/otp_view_layout_0", R.layout.otp_view_layout);
      sKeys.put("layout/rating_issue_fragment_0", R.layout.rating_issue_fragment);
      sKeys.put("layout/ride_assigned_bottomsheet_0", R.layout.ride_assigned_bottomsheet);
      sKeys.put("layout/ride_offer_bottomsheet_0", R.layout.ride_offer_bottomsheet);
      sKeys.put("layout/ride_offer_dialog_0", R.layout.ride_offer_dialog);
      sKeys.put("layout/ride_offer_notification_0", R.layout.ride_offer_notification);
      sKeys.put("layout/row_select_amount_wallet_top_0", R.layout.row_select_amount_wallet_top);
      sKeys.put("layout/support_inbox_fragment_0", R.layout.support_inbox_fragment);
      sKeys.put("layout/view_toolbar_with_back_button_0", R.layout.view_toolbar_with_back_button);
      // The value stored is the resource id, not the internal id 70. getDataBinder performs that
      // second translation through INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_payment_uneditable_fare_0", R.layout.activity_payment_uneditable_fare);
    }

    /**
     * The private constructor keeps this holder from being instantiated; its table is reached only
     * through the static field.
     */
    private InnerLayoutIdLookup() {}
  }
}
