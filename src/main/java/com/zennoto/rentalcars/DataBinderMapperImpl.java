/*
 * Turns the root view of an inflated layout into that layout's data-binding object, and the data
 * binding library reaches it through the DataBinderMapper methods. A static table maps each layout
 * id a caller may pass onto a case number from 1 to 56. getDataBinder switches on that number and
 * checks that the root's tag names the expected layout. It then either hands the view to a binding
 * constructor or gathers the views with ViewDataBinding.mapBindings and wires them up itself.
 * getLayoutId and convertBrIdToString read the LayoutIdLookup and BrIdLookup tables, and
 * collectDependencies returns the base adapters mapper.
 */
package com.zennoto.rentalcars;

import app.databinding.FragmentSearchBinding;
import app.databinding.ActivityMainBinding;
import app.databinding.FragmentSettingBinding;
import app.databinding.ActivityNotificationBinding;
import app.databinding.HotelCalendarDayLayoutBinding;
import app.databinding.ActivityOnBoardingEndBinding;
import app.databinding.HotelCalendarHeaderLayoutBinding;
import app.databinding.ActivityPassengerBinding;
import app.databinding.ItemClassBinding;
import app.databinding.ActivityRegionBinding;
import app.databinding.ItemCmpAdsBinding;
import app.databinding.ActivitySearchMainBinding;
import app.databinding.ItemDestinationHotelBinding;
import app.databinding.ActivityShowAdBinding;
import app.databinding.ItemFlightDestinationBinding;
import app.databinding.ActivitySuppliersBinding;
import app.databinding.ItemLoaderAdBinding;
import app.databinding.ItemMutliFlightsBinding;
import app.databinding.ActivityWelcomeBinding;
import app.databinding.AdsItemBinding;
import app.databinding.ListLayoutBinding;
import app.databinding.AdsDetailBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.OfferItemBindingImpl;
import app.databinding.TitleBinding;
import app.databinding.ActionRowLayoutBinding;
import app.databinding.OptionSelectBinding;
import app.databinding.VersionInfoBinding;
import app.databinding.HeaderItemBinding;
import app.databinding.IconLabelBinding;
import app.databinding.ActivityCalendarBinding;
import app.databinding.CarDealItemBinding;
import app.databinding.KeyTabBindingImpl;
import app.databinding.ActivityCalendarFlightBinding;
import app.databinding.CarItemBinding;
import app.databinding.TitleItemBinding;
import app.databinding.ActivityCalendarHotelBinding;
import app.databinding.CarItemDemoBinding;
import app.databinding.ActivityCarDetailBinding;
import app.databinding.CashItemBinding;
import app.databinding.ActivityCurrencyBinding;
import app.databinding.ToolbarBindingImpl;
import app.databinding.ResultsBindingImpl;
import app.databinding.LocationItemBindingImpl;
import app.databinding.CategoryCardBindingImpl;
import app.databinding.ActionButtonBindingImpl;
import app.databinding.FooterBindingImpl;
import app.databinding.ActivityFilterBinding;
import app.databinding.FragmentFlightBinding;
import app.databinding.ActivityFlightLocBinding;
import app.databinding.FragmentForceUpdateBottomBinding;
import app.databinding.ActivityGuestsBinding;
import app.databinding.FragmentHotelBinding;
import app.databinding.ActivityHotelLocBinding;
import app.databinding.FragmentOfferBinding;
import app.databinding.ActivityLoginBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.kizitonwose.calendar.view.CalendarView;

import lookup.BrIdLookup;
import lookup.LayoutIdLookup;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is static and no method writes to anything outside its own locals and the views it
 * is given, so one instance can serve any number of calls. Each hand-wired case repeats the same
 * steps in the same order: map the views, set every dirty flag, clear the lookup tags, attach the
 * binding to the root, then invalidate.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 has to
   * stay free to mean that a layout is not handled here. Each constant must be unique. Each must
   * also appear in both the static block and a case label, or its layout can never be reached.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYCALENDAR = 2;

  private static final int LAYOUT_ACTIVITYCALENDARFLIGHT = 3;

  private static final int LAYOUT_ACTIVITYCALENDARHOTEL = 4;

  private static final int LAYOUT_ACTIVITYCARDETAIL = 5;

  private static final int LAYOUT_ACTIVITYCURRENCY = 6;

  private static final int LAYOUT_ACTIVITYDESTINATION = 7;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 8;

  private static final int LAYOUT_ACTIVITYFILTER = 9;

  private static final int LAYOUT_ACTIVITYFLIGHTLOC = 10;

  private static final int LAYOUT_ACTIVITYGUESTS = 11;

  private static final int LAYOUT_ACTIVITYHOTELLOC = 12;

  private static final int LAYOUT_ACTIVITYLOGIN = 13;

  private static final int LAYOUT_ACTIVITYMAIN = 14;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 15;

  private static final int LAYOUT_ACTIVITYONBOARDINGEND = 16;

  private static final int LAYOUT_ACTIVITYPASSENGER = 17;

  private static final int LAYOUT_ACTIVITYREGION = 18;

  private static final int LAYOUT_ACTIVITYSEARCHMAIN = 19;

  private static final int LAYOUT_ACTIVITYSHOWAD = 20;

  private static final int LAYOUT_ACTIVITYSUPPLIERS = 21;

  private static final int LAYOUT_ACTIVITYWELCOME = 22;

  private static final int LAYOUT_ADLAYOUT = 23;

  private static final int LAYOUT_CALENDARDAYLAYOUT = 24;

  private static final int LAYOUT_CALENDARHEADERLAYOUT = 25;

  private static final int LAYOUT_CALENDERFLIGHTDAY = 26;

  private static final int LAYOUT_CALENDERFLIGHTMONTH = 27;

  private static final int LAYOUT_CARDEALITEM = 28;

  private static final int LAYOUT_CARITEM = 29;

  private static final int LAYOUT_CARITEMDEMO = 30;

  private static final int LAYOUT_CASHITEM = 31;

  private static final int LAYOUT_CHIPITEM = 32;

  private static final int LAYOUT_DESTITEM = 33;

  private static final int LAYOUT_EXTERNALADLAYOUT = 34;

  private static final int LAYOUT_FRAGMENTBOTTOMNOTIFICATION = 35;

  private static final int LAYOUT_FRAGMENTFLIGHT = 36;

  private static final int LAYOUT_FRAGMENTFORCEUPDATEBOTTOM = 37;

  private static final int LAYOUT_FRAGMENTHOTEL = 38;

  private static final int LAYOUT_FRAGMENTOFFER = 39;

  private static final int LAYOUT_FRAGMENTSEARCH = 40;

  private static final int LAYOUT_FRAGMENTSETTING = 41;

  private static final int LAYOUT_HOTELCALENDARDAYLAYOUT = 42;

  private static final int LAYOUT_HOTELCALENDARHEADERLAYOUT = 43;

  private static final int LAYOUT_ITEMCLASS = 44;

  private static final int LAYOUT_ITEMCMPADS = 45;

  private static final int LAYOUT_ITEMDESTINATIONHOTEL = 46;

  private static final int LAYOUT_ITEMFLIGHTDESTINATION = 47;

  private static final int LAYOUT_ITEMLOADERAD = 48;

  private static final int LAYOUT_ITEMMUTLIFLIGHTS = 49;

  private static final int LAYOUT_ITEMNATIVEAD = 50;

  private static final int LAYOUT_ITEMOFFERAD = 51;

  private static final int LAYOUT_OFFERITEM = 52;

  private static final int LAYOUT_RADIOITEM = 53;

  private static final int LAYOUT_REGIONITEM = 54;

  private static final int LAYOUT_TABKEYITEM = 55;

  private static final int LAYOUT_TITLEITEM = 56;

  /**
   * The capacity of 56 matches the 56 put calls below, so filling the table needs no resize. The
   * table still grows if an entry is added without raising this number, so the number only affects
   * allocation, not results.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Keys are the layout ids that callers pass to getDataBinder as layoutId, and values are the
    // case numbers above. A key put twice keeps only its last value. Two keys with the same value
    // would both be sent to one case, where the root-tag check then decides.
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558428, LAYOUT_ACTIVITYABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558429, LAYOUT_ACTIVITYCALENDAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558430, LAYOUT_ACTIVITYCALENDARFLIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558431, LAYOUT_ACTIVITYCALENDARHOTEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558432, LAYOUT_ACTIVITYCARDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558433, LAYOUT_ACTIVITYCURRENCY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558434, LAYOUT_ACTIVITYDESTINATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558435, LAYOUT_ACTIVITYEDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558436, LAYOUT_ACTIVITYFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558437, LAYOUT_ACTIVITYFLIGHTLOC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558438, LAYOUT_ACTIVITYGUESTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558439, LAYOUT_ACTIVITYHOTELLOC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558440, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558441, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558442, LAYOUT_ACTIVITYNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558443, LAYOUT_ACTIVITYONBOARDINGEND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558444, LAYOUT_ACTIVITYPASSENGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558445, LAYOUT_ACTIVITYREGION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558446, LAYOUT_ACTIVITYSEARCHMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558447, LAYOUT_ACTIVITYSHOWAD);
        // The keys are not consecutive: 2131558447 is followed by 2131558449. A case number
        // therefore can't be worked out by subtracting a base from the id, and a new layout needs
        // its own put here.
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558449, LAYOUT_ACTIVITYSUPPLIERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558450, LAYOUT_ACTIVITYWELCOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558451, LAYOUT_ADLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558457, LAYOUT_CALENDARDAYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558458, LAYOUT_CALENDARHEADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558459, LAYOUT_CALENDERFLIGHTDAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558460, LAYOUT_CALENDERFLIGHTMONTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558461, LAYOUT_CARDEALITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558462, LAYOUT_CARITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558463, LAYOUT_CARITEMDEMO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558465, LAYOUT_CASHITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558467, LAYOUT_CHIPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558489, LAYOUT_DESTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558490, LAYOUT_EXTERNALADLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558491, LAYOUT_FRAGMENTBOTTOMNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558492, LAYOUT_FRAGMENTFLIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558493, LAYOUT_FRAGMENTFORCEUPDATEBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558494, LAYOUT_FRAGMENTHOTEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558495, LAYOUT_FRAGMENTOFFER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558496, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558497, LAYOUT_FRAGMENTSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558498, LAYOUT_HOTELCALENDARDAYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558499, LAYOUT_HOTELCALENDARHEADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558502, LAYOUT_ITEMCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558503, LAYOUT_ITEMCMPADS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558504, LAYOUT_ITEMDESTINATIONHOTEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558505, LAYOUT_ITEMFLIGHTDESTINATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558506, LAYOUT_ITEMLOADERAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558507, LAYOUT_ITEMMUTLIFLIGHTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558508, LAYOUT_ITEMNATIVEAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558509, LAYOUT_ITEMOFFERAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558584, LAYOUT_OFFERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558586, LAYOUT_RADIOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558587, LAYOUT_REGIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558593, LAYOUT_TABKEYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558594, LAYOUT_TITLEITEM);
  }

  /**
   * Binds a single root view. It returns null when layoutId is not in the table. Otherwise it
   * returns a new binding or throws: RuntimeException when the root has no tag,
   * IllegalArgumentException when the tag is not the exact string the case expects. The caller
   * must pass the root of the very layout that layoutId names, because the root's own tag is the
   * only check made.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, layoutId 2131558441 yields 14, which is LAYOUT_ACTIVITYMAIN. An id that was
    // never put yields 0, fails the test below and ends at the final return null without the view
    // being touched.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and then only compared as "literal".equals(tag). A tag that isn't a
      // String therefore fails the comparison and produces the IllegalArgumentException of its
      // case, not a ClassCastException.
      final Object tag = view.getTag();
      // Several cases below clear the plain tag of bindings[0], which is the root. Passing the
      // same root view here a second time for one of those layouts therefore ends in this
      // RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 56 has a case, and every case ends in a return or a throw. Control
      // never falls out of this switch, so the final return null is reached only for ids missing
      // from the table.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The tag must match exactly. mapBindings reads the number after the last underscore of
          // the root's layout tag as the root's slot, so the trailing _0 is what puts the root at
          // bindings[0], the slot the hand-wired cases read.
          if ("layout/activity_about_0".equals(tag)) {
            // The binding class is chosen by the case, not by the layout's name: activity_about
            // builds a VersionInfoBinding. In this form the constructor receives only the root
            // view and the component, so any view lookup for this layout happens inside it.
            return new VersionInfoBinding(view, component);
          }
          // Only the exact string above is accepted. A tag naming a different layout or a
          // different suffix ends here, and the message includes the received value for diagnosis.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALENDAR: {
          if ("layout/activity_calendar_0".equals(tag)) {
            return new ActivityCalendarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALENDARFLIGHT: {
          if ("layout/activity_calendar_flight_0".equals(tag)) {
            // mapBindings walks the tree under view and fills a 22-slot array. Views with binding
            // tags go to the slot their tag gives, and views listed in
            // ActivityCalendarFlightBinding.viewsWithIds go to the slot that map gives. The size
            // must be one more than the highest slot read, here 21 for text21. The null argument
            // means no included layouts are bound.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 22, null, ActivityCalendarFlightBinding.viewsWithIds);
            // Every cast checks the type of the view mapBindings put in that slot, whether or not
            // the local is then passed on. If the layout puts a view of another type at slot 15,
            // this line throws ClassCastException.
            LinearLayout layout15 = (LinearLayout) bindings[15];
            AppBarLayout appBar1 = (AppBarLayout) bindings[1];
            LinearLayout layout18 = (LinearLayout) bindings[18];
            CalendarView calendar13 = (CalendarView) bindings[13];
            ConstraintLayout layout5 = (ConstraintLayout) bindings[5];
            ConstraintLayout layout4 = (ConstraintLayout) bindings[4];
            ConstraintLayout layout14 = (ConstraintLayout) bindings[14];
            ImageView image2 = (ImageView) bindings[2];
            ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
            TextView text21 = (TextView) bindings[21];
            TextView text3 = (TextView) bindings[3];
            TextView text6 = (TextView) bindings[6];
            TextView text12 = (TextView) bindings[12];
            TextView text7 = (TextView) bindings[7];
            TextView text11 = (TextView) bindings[11];
            TextView text10 = (TextView) bindings[10];
            TextView text9 = (TextView) bindings[9];
            TextView text8 = (TextView) bindings[8];
            TextView text20 = (TextView) bindings[20];
            TextView text19 = (TextView) bindings[19];
            TextView text17 = (TextView) bindings[17];
            TextView text16 = (TextView) bindings[16];
            // Arguments are positional, so the constructor's parameter order decides which field
            // gets which view. Swapping two TextViews such as text20 and text19 would still
            // compile but bind the wrong view. Only these eleven slots reach the binding.
            ActivityCalendarFlightBinding binding = new ActivityCalendarFlightBinding(component, view, calendar13,
                layout5, image2, layout0, text21, text3, text20, text19, text17);
            // -1L sets all 64 bits, so every dirty-flag bit the binding defines is marked as
            // changed whatever the number of bits it uses. The first rebind then writes every
            // bound value.
            binding.dirtyFlags = -1L;
            // The tag on this view existed only so mapBindings could find it. Clearing it leaves
            // the view's plain getTag and setTag free for app code, and it must happen after the
            // mapping that depends on it.
            binding.rootLayout.setTag(null);
            // Stores the binding on the root view, so DataBindingUtil.getBinding on that view can
            // return it later. It runs after the plain tags are cleared, so app code that sets a
            // plain tag afterwards does not lose the binding.
            binding.setRootTag(view);
            // invalidateAll is the ViewDataBinding call that invalidates all binding expressions
            // and requests a rebind. Values set on the binding before the first frame are
            // therefore shown without further calls.
            binding.invalidateAll();
            // The return type is ViewDataBinding, so callers cast to
            // ActivityCalendarFlightBinding. A caller that expects another class for this layout
            // fails at that cast, not here.
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_calendar_flight is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALENDARHOTEL: {
          if ("layout/activity_calendar_hotel_0".equals(tag)) {
            // This uses the same 22-slot shape as the flight case, with the highest slot again 21,
            // but its id map comes from ActivityCalendarHotelBinding. The two layouts can change
            // independently, and each change needs the size and casts here updated to match.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 22, null, ActivityCalendarHotelBinding.viewsWithIds);
            AppBarLayout appBar1 = (AppBarLayout) bindings[1];
            CalendarView calendar13 = (CalendarView) bindings[13];
            ConstraintLayout layout5 = (ConstraintLayout) bindings[5];
            LinearLayout layout15 = (LinearLayout) bindings[15];
            LinearLayout layout18 = (LinearLayout) bindings[18];
            ConstraintLayout layout4 = (ConstraintLayout) bindings[4];
            ConstraintLayout layout14 = (ConstraintLayout) bindings[14];
            ImageView image2 = (ImageView) bindings[2];
            ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
            TextView text21 = (TextView) bindings[21];
            TextView text3 = (TextView) bindings[3];
            TextView text6 = (TextView) bindings[6];
            TextView text12 = (TextView) bindings[12];
            TextView text7 = (TextView) bindings[7];
            TextView text11 = (TextView) bindings[11];
            TextView text10 = (TextView) bindings[10];
            TextView text9 = (TextView) bindings[9];
            TextView text8 = (TextView) bindings[8];
            TextView text17 = (TextView) bindings[17];
            TextView text16 = (TextView) bindings[16];
            TextView text20 = (TextView) bindings[20];
            TextView text19 = (TextView) bindings[19];
            // Only seven views reach this binding: calendar13, layout5, image2, layout0, text21,
            // text17 and text20. The other casts serve only as type checks on the layout.
            ActivityCalendarHotelBinding binding = new ActivityCalendarHotelBinding(component, view, calendar13,
                layout5, image2, layout0, text21, text17, text20);
            // This class names its flag field dirtyFlags, while others below use mDirtyFlags. Each
            // case must set the field its own binding declares.
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_calendar_hotel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDETAIL: {
          if ("layout/activity_car_detail_0".equals(tag)) {
            // Like the activity_about case, the binding's constructor takes the root and component
            // directly and does its own lookup. This method clears no tags in this path.
            return new ActivityCarDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_car_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCURRENCY: {
          if ("layout/activity_currency_0".equals(tag)) {
            return new ActivityCurrencyBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_currency is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDESTINATION: {
          if ("layout/activity_destination_0".equals(tag)) {
            // The activity_destination layout builds a ResultsBindingImpl, again through the
            // two-argument constructor.
            return new ResultsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_destination is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            // There are 11 slots, and the highest read is 10 for text10. The id map comes from
            // CategoryCardBindingImpl.sViewsWithIds, so layout and map must agree on those
            // indices.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 11, null, CategoryCardBindingImpl.sViewsWithIds);
            MaterialCardView card9 = (MaterialCardView) bindings[9];
            ConstraintLayout layout7 = (ConstraintLayout) bindings[7];
            ConstraintLayout layout5 = (ConstraintLayout) bindings[5];
            MaterialCardView card4 = (MaterialCardView) bindings[4];
            ImageView image2 = (ImageView) bindings[2];
            LinearLayout layout1 = (LinearLayout) bindings[1];
            ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
            TextView text10 = (TextView) bindings[10];
            TextView text8 = (TextView) bindings[8];
            TextView text6 = (TextView) bindings[6];
            TextView text3 = (TextView) bindings[3];
            // Five views are passed: card9, image2, layout0, text8 and text6. The root, layout0,
            // is among them, which lets the binding hold it as a field.
            CategoryCardBindingImpl binding = new CategoryCardBindingImpl(component, view, card9, image2, layout0,
                text8, text6);
            // This binding names its flag field mDirtyFlags. Setting it to -1L marks every bit as
            // dirty, as in the other cases.
            binding.mDirtyFlags = -1L;
            // Clears the lookup tag through the binding's contentLayout field, not through
            // bindings[0]. The view held in that field is the one whose tag is freed.
            binding.contentLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTER: {
          if ("layout/activity_filter_0".equals(tag)) {
            return new ActivityFilterBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLIGHTLOC: {
          if ("layout/activity_flight_loc_0".equals(tag)) {
            return new ActivityFlightLocBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_flight_loc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUESTS: {
          if ("layout/activity_guests_0".equals(tag)) {
            return new ActivityGuestsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_guests is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTELLOC: {
          if ("layout/activity_hotel_loc_0".equals(tag)) {
            // There are 19 slots, and the highest read is 18 for recycler18, a RecyclerView.
            // shimmer1 must really be a ShimmerFrameLayout, or the cast throws.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 19, null, ActivityHotelLocBinding.viewsWithIds);
            LinearLayout layout4 = (LinearLayout) bindings[4];
            ConstraintLayout layout9 = (ConstraintLayout) bindings[9];
            ConstraintLayout layout15 = (ConstraintLayout) bindings[15];
            View view14 = (View) bindings[14];
            RecyclerView recycler18 = (RecyclerView) bindings[18];
            ImageView image6 = (ImageView) bindings[6];
            ImageView image12 = (ImageView) bindings[12];
            ImageView image10 = (ImageView) bindings[10];
            ImageView image2 = (ImageView) bindings[2];
            ConstraintLayout layout8 = (ConstraintLayout) bindings[8];
            ShimmerFrameLayout shimmer1 = (ShimmerFrameLayout) bindings[1];
            EditText edit11 = (EditText) bindings[11];
            TextView text7 = (TextView) bindings[7];
            TextView text13 = (TextView) bindings[13];
            TextView text16 = (TextView) bindings[16];
            ConstraintLayout layout5 = (ConstraintLayout) bindings[5];
            TextView text17 = (TextView) bindings[17];
            TextView text3 = (TextView) bindings[3];
            // Ten views are passed in constructor order: recycler18, image6, image2, shimmer1,
            // edit11, text17, text3 and text16, plus the two before them.
            ActivityHotelLocBinding binding = new ActivityHotelLocBinding(component, view, recycler18, image6,
                image2, shimmer1, edit11, text17, text3, text16);
            binding.dirtyFlags = -1L;
            // Besides the root, views 1, 2, 3 and 16 also carry a lookup tag. Each is cleared through
            // its binding field, and any of them left out would keep its tag.
            binding.boundView2.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.boundView1.setTag(null);
            binding.boundView3.setTag(null);
            binding.boundView16.setTag(null);
            // This runs after every clear above, so the binding is attached to a root whose plain
            // tag is already null.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_hotel_loc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            // There are 11 slots, and the highest read is 10 for layout10. The AppCompatImageView
            // casts at slots 2 and 3 require those exact view types in the layout.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 11, null, ActivityLoginBinding.viewsWithIds);
            ConstraintLayout layout7 = (ConstraintLayout) bindings[7];
            ConstraintLayout layout9 = (ConstraintLayout) bindings[9];
            ConstraintLayout layout10 = (ConstraintLayout) bindings[10];
            AppCompatImageView image2 = (AppCompatImageView) bindings[2];
            AppCompatImageView image3 = (AppCompatImageView) bindings[3];
            ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
            TextView text4 = (TextView) bindings[4];
            TextView text5 = (TextView) bindings[5];
            TextView text6 = (TextView) bindings[6];
            TextView text1 = (TextView) bindings[1];
            TextView text8 = (TextView) bindings[8];
            // layout9, layout10, layout0, text6 and text1 reach the binding, so layout0, the root
            // at slot 0, is held as a field.
            ActivityLoginBinding binding = new ActivityLoginBinding(component, view, layout9, layout10, layout0,
                text6, text1);
            binding.dirtyFlags = -1L;
            // The root's tag is cleared through the rootLayout field.
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // There are only 3 slots: 0 for the root, 1 for the ViewPager2 and 2 for the
            // BottomNavigationView.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, ActivityMainBinding.viewsWithIds);
            BottomNavigationView navigation2 = (BottomNavigationView) bindings[2];
            ViewPager2 pager1 = (ViewPager2) bindings[1];
            // The constructor takes the navigation view before the pager, the reverse of their
            // slot order.
            ActivityMainBinding binding = new ActivityMainBinding(component, view, navigation2, pager1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            // There are 7 slots, and the highest is 6, a MaterialButton. image3, text4 and text5
            // are cast but not handed on, so they only check the layout's view types.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, ActivityNotificationBinding.viewsWithIds);
            AppCompatImageView image2 = (AppCompatImageView) bindings[2];
            AppCompatImageView image3 = (AppCompatImageView) bindings[3];
            MaterialButton button6 = (MaterialButton) bindings[6];
            TextView text4 = (TextView) bindings[4];
            TextView text5 = (TextView) bindings[5];
            TextView text1 = (TextView) bindings[1];
            // Three views are passed: image2, button6 and text1.
            ActivityNotificationBinding binding = new ActivityNotificationBinding(component, view, image2, button6,
                text1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDINGEND: {
          if ("layout/activity_on_boarding_end_0".equals(tag)) {
            // There are 6 slots. Only image1 and button5 reach the binding.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, ActivityOnBoardingEndBinding.viewsWithIds);
            AppCompatImageView image1 = (AppCompatImageView) bindings[1];
            AppCompatImageView image3 = (AppCompatImageView) bindings[3];
            MaterialButton button5 = (MaterialButton) bindings[5];
            TextView text2 = (TextView) bindings[2];
            TextView text4 = (TextView) bindings[4];
            ActivityOnBoardingEndBinding binding = new ActivityOnBoardingEndBinding(component, view, image1, button5);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_on_boarding_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSENGER: {
          if ("layout/activity_passenger_0".equals(tag)) {
            return new ActivityPassengerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_passenger is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGION: {
          if ("layout/activity_region_0".equals(tag)) {
            return new ActivityRegionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_region is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHMAIN: {
          if ("layout/activity_search_main_0".equals(tag)) {
            return new ActivitySearchMainBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_search_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWAD: {
          if ("layout/activity_show_ad_0".equals(tag)) {
            return new ActivityShowAdBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_show_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPLIERS: {
          if ("layout/activity_suppliers_0".equals(tag)) {
            // There are 11 slots. Every mapped view except appBar1 and the root is passed to the
            // constructor, ten in all.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 11, null, ActivitySuppliersBinding.viewsWithIds);
            AppBarLayout appBar1 = (AppBarLayout) bindings[1];
            TextView text3 = (TextView) bindings[3];
            ImageView image2 = (ImageView) bindings[2];
            RecyclerView recycler7 = (RecyclerView) bindings[7];
            RecyclerView recycler9 = (RecyclerView) bindings[9];
            MaterialButton button10 = (MaterialButton) bindings[10];
            TextView text6 = (TextView) bindings[6];
            TextView text8 = (TextView) bindings[8];
            TextView text5 = (TextView) bindings[5];
            TextView text4 = (TextView) bindings[4];
            // With five TextViews among the arguments, the order must follow the constructor
            // exactly. A reordering compiles but shows text in the wrong place.
            ActivitySuppliersBinding binding = new ActivitySuppliersBinding(component, view, text3, image2,
                recycler7, recycler9, button10, text6, text8, text5, text4);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_suppliers is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            // There are 4 slots, and only text1 is passed.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, ActivityWelcomeBinding.viewsWithIds);
            AppCompatImageView image3 = (AppCompatImageView) bindings[3];
            TextView text2 = (TextView) bindings[2];
            TextView text1 = (TextView) bindings[1];
            ActivityWelcomeBinding binding = new ActivityWelcomeBinding(component, view, text1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ADLAYOUT: {
          if ("layout/ad_layout_0".equals(tag)) {
            // ad_layout builds a ListLayoutBinding, mapped through its viewIdMap. There are 13
            // slots, and the highest is 12 for image12.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 13, null, ListLayoutBinding.viewIdMap);
            AppCompatImageView image1 = (AppCompatImageView) bindings[1];
            AppCompatImageView image2 = (AppCompatImageView) bindings[2];
            AppCompatImageView image3 = (AppCompatImageView) bindings[3];
            ImageView image12 = (ImageView) bindings[12];
            AppCompatImageView image5 = (AppCompatImageView) bindings[5];
            View view6 = (View) bindings[6];
            TextView text7 = (TextView) bindings[7];
            TextView text8 = (TextView) bindings[8];
            TextView text9 = (TextView) bindings[9];
            TextView text10 = (TextView) bindings[10];
            TextView text11 = (TextView) bindings[11];
            MaterialCardView card4 = (MaterialCardView) bindings[4];
            // Six of the twelve mapped child views reach the binding: image12, image5, text7,
            // text9, text10 and text11.
            ListLayoutBinding binding = new ListLayoutBinding(component, view, image12, image5, text7, text9,
                text10, text11);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARDAYLAYOUT: {
          if ("layout/calendar_day_layout_0".equals(tag)) {
            // calendar_day_layout builds an EmptyStateBinding from 3 slots: the root, view1 and
            // text2.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, EmptyStateBinding.viewIdMap);
            TextView text2 = (TextView) bindings[2];
            View view1 = (View) bindings[1];
            // The TextView comes before the View in the argument list, the reverse of their slot
            // numbers.
            EmptyStateBinding binding = new EmptyStateBinding(component, view, text2, view1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for calendar_day_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARHEADERLAYOUT: {
          if ("layout/calendar_header_layout_0".equals(tag)) {
            // calendar_header_layout builds a TitleBinding from 2 slots, the root and text1.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, TitleBinding.viewIdMap);
            TextView text1 = (TextView) bindings[1];
            TitleBinding binding = new TitleBinding(component, view, text1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for calendar_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDERFLIGHTDAY: {
          if ("layout/calender_flight_day_0".equals(tag)) {
            // calender_flight_day builds an ActionRowLayoutBinding with the same 3-slot shape as
            // calendar_day_layout, but through its own viewIdMap.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, ActionRowLayoutBinding.viewIdMap);
            TextView text2 = (TextView) bindings[2];
            View view1 = (View) bindings[1];
            ActionRowLayoutBinding binding = new ActionRowLayoutBinding(component, view, text2, view1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for calender_flight_day is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDERFLIGHTMONTH: {
          if ("layout/calender_flight_month_0".equals(tag)) {
            // calender_flight_month builds a HeaderItemBinding from 2 slots.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, HeaderItemBinding.viewIdMap);
            TextView text1 = (TextView) bindings[1];
            HeaderItemBinding binding = new HeaderItemBinding(component, view, text1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for calender_flight_month is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDEALITEM: {
          if ("layout/car_deal_item_0".equals(tag)) {
            // There are 6 slots, and the highest is 5. This layout's root is cast below as a
            // MaterialCardView, not a ConstraintLayout, so the root type must stay a
            // MaterialCardView.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, CarDealItemBinding.viewsWithIds);
            ConstraintLayout layout3 = (ConstraintLayout) bindings[3];
            TextView text4 = (TextView) bindings[4];
            TextView text1 = (TextView) bindings[1];
            TextView text5 = (TextView) bindings[5];
            TextView text2 = (TextView) bindings[2];
            CarDealItemBinding binding = new CarDealItemBinding(component, view, text4, text1, text5, text2);
            binding.dirtyFlags = -1L;
            ((MaterialCardView) bindings[0]).setTag(null);
            // Besides the root, two views are cleared through the boundView1 and boundView2
            // fields.
            binding.boundView1.setTag(null);
            binding.boundView2.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for car_deal_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARITEM: {
          if ("layout/car_item_0".equals(tag)) {
            // There are 40 slots, and the highest is 39 for text39. Three of the casts are to
            // Guideline or plain View, and they still check the layout's types.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 40, null, CarItemBinding.viewsWithIds);
            TextView text35 = (TextView) bindings[35];
            MaterialCardView card21 = (MaterialCardView) bindings[21];
            MaterialCardView card14 = (MaterialCardView) bindings[14];
            LinearLayout layout24 = (LinearLayout) bindings[24];
            ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
            LinearLayout layout33 = (LinearLayout) bindings[33];
            Guideline guideline19 = (Guideline) bindings[19];
            ImageView image15 = (ImageView) bindings[15];
            ImageView image28 = (ImageView) bindings[28];
            ImageView image27 = (ImageView) bindings[27];
            ImageView image25 = (ImageView) bindings[25];
            ImageView image8 = (ImageView) bindings[8];
            AppCompatImageView image20 = (AppCompatImageView) bindings[20];
            ImageView image7 = (ImageView) bindings[7];
            AppCompatImageView image16 = (AppCompatImageView) bindings[16];
            ImageView image29 = (ImageView) bindings[29];
            View view18 = (View) bindings[18];
            View view37 = (View) bindings[37];
            View view34 = (View) bindings[34];
            MaterialCardView card22 = (MaterialCardView) bindings[22];
            TextView text2 = (TextView) bindings[2];
            TextView text9 = (TextView) bindings[9];
            TextView text23 = (TextView) bindings[23];
            TextView text3 = (TextView) bindings[3];
            TextView text11 = (TextView) bindings[11];
            TextView text10 = (TextView) bindings[10];
            TextView text26 = (TextView) bindings[26];
            TextView text38 = (TextView) bindings[38];
            TextView text32 = (TextView) bindings[32];
            TextView text4 = (TextView) bindings[4];
            TextView text13 = (TextView) bindings[13];
            TextView text12 = (TextView) bindings[12];
            TextView text5 = (TextView) bindings[5];
            TextView text39 = (TextView) bindings[39];
            TextView text17 = (TextView) bindings[17];
            TextView text6 = (TextView) bindings[6];
            TextView text30 = (TextView) bindings[30];
            ConstraintLayout layout31 = (ConstraintLayout) bindings[31];
            ConstraintLayout layout36 = (ConstraintLayout) bindings[36];
            // Thirty-one views are passed in constructor order. With this many same-typed
            // arguments, any change to the parameter list must be mirrored exactly here.
            CarItemBinding binding = new CarItemBinding(component, view, text35, card21, card14, layout1, layout33,
                image25, image8, image7, image16, image29, card22, text2, text9, text23, text3, text11, text10,
                text26, text38, text32, text4, text13, text12, text5, text6, text30, layout31, layout36);
            binding.dirtyFlags = -1L;
            // Thirteen boundView fields are cleared, plus the root at slot 0. The clears are
            // independent, so their order does not matter, but leaving one out keeps that view's
            // lookup tag.
            binding.boundView1.setTag(null);
            binding.boundView8.setTag(null);
            binding.boundView7.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.boundView2.setTag(null);
            binding.boundView9.setTag(null);
            binding.boundView3.setTag(null);
            binding.boundView11.setTag(null);
            binding.boundView10.setTag(null);
            binding.boundView4.setTag(null);
            binding.boundView13.setTag(null);
            binding.boundView12.setTag(null);
            binding.boundView5.setTag(null);
            binding.boundView6.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for car_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARITEMDEMO: {
          if ("layout/car_item_demo_0".equals(tag)) {
            // There are 32 slots, and the highest is 31 for text31. Three slots hold Guidelines.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 32, null, CarItemDemoBinding.viewsWithIds);
            MaterialCardView card19 = (MaterialCardView) bindings[19];
            MaterialCardView card12 = (MaterialCardView) bindings[12];
            LinearLayout layout23 = (LinearLayout) bindings[23];
            ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
            Guideline guideline17 = (Guideline) bindings[17];
            Guideline guideline21 = (Guideline) bindings[21];
            Guideline guideline30 = (Guideline) bindings[30];
            ImageView image13 = (ImageView) bindings[13];
            ImageView image27 = (ImageView) bindings[27];
            ImageView image26 = (ImageView) bindings[26];
            ImageView image24 = (ImageView) bindings[24];
            ImageView image7 = (ImageView) bindings[7];
            AppCompatImageView image18 = (AppCompatImageView) bindings[18];
            ImageView image20 = (ImageView) bindings[20];
            AppCompatImageView image14 = (AppCompatImageView) bindings[14];
            View view16 = (View) bindings[16];
            View view28 = (View) bindings[28];
            TextView text2 = (TextView) bindings[2];
            TextView text8 = (TextView) bindings[8];
            TextView text22 = (TextView) bindings[22];
            TextView text3 = (TextView) bindings[3];
            TextView text10 = (TextView) bindings[10];
            TextView text9 = (TextView) bindings[9];
            TextView text25 = (TextView) bindings[25];
            TextView text29 = (TextView) bindings[29];
            TextView text4 = (TextView) bindings[4];
            TextView text11 = (TextView) bindings[11];
            TextView text5 = (TextView) bindings[5];
            TextView text31 = (TextView) bindings[31];
            TextView text15 = (TextView) bindings[15];
            TextView text6 = (TextView) bindings[6];
            // Thirteen views are passed: layout1, image7 and eleven TextViews.
            CarItemDemoBinding binding = new CarItemDemoBinding(component, view, layout1, image7, text2, text8,
                text3, text10, text9, text4, text11, text5, text6);
            binding.dirtyFlags = -1L;
            // Eleven boundView fields are cleared, plus the root at slot 0.
            binding.boundView1.setTag(null);
            binding.boundView7.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.boundView2.setTag(null);
            binding.boundView8.setTag(null);
            binding.boundView3.setTag(null);
            binding.boundView10.setTag(null);
            binding.boundView9.setTag(null);
            binding.boundView4.setTag(null);
            binding.boundView11.setTag(null);
            binding.boundView5.setTag(null);
            binding.boundView6.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for car_item_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_CASHITEM: {
          if ("layout/cash_item_0".equals(tag)) {
            // cash_item uses 4 slots: the root, image1, text2 and text3.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, CashItemBinding.viewsWithIds);
            ImageView image1 = (ImageView) bindings[1];
            TextView text2 = (TextView) bindings[2];
            TextView text3 = (TextView) bindings[3];
            CashItemBinding binding = new CashItemBinding(component, view, image1, text2, text3);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for cash_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHIPITEM: {
          if ("layout/chip_item_0".equals(tag)) {
            // chip_item builds a ToolbarBindingImpl, using its VIEW_IDS map for 4 slots.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, ToolbarBindingImpl.VIEW_IDS);
            ImageView image2 = (ImageView) bindings[2];
            LinearLayout layout1 = (LinearLayout) bindings[1];
            TextView text3 = (TextView) bindings[3];
            // The constructor receives none of the mapped child views. The casts above still check
            // that slots 1 to 3 hold those types.
            ToolbarBindingImpl binding = new ToolbarBindingImpl(component, view, 0);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for chip_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DESTITEM: {
          if ("layout/dest_item_0".equals(tag)) {
            // dest_item builds a LocationItemBindingImpl from 6 slots. The root itself, layout0,
            // is passed as well.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, LocationItemBindingImpl.sViewsWithIds);
            ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
            View view5 = (View) bindings[5];
            ImageView image4 = (ImageView) bindings[4];
            TextView text1 = (TextView) bindings[1];
            TextView text2 = (TextView) bindings[2];
            TextView text3 = (TextView) bindings[3];
            LocationItemBindingImpl binding = new LocationItemBindingImpl(component, view, layout0, image4, text1,
                text2, text3);
            binding.mDirtyFlags = -1L;
            // Five views are cleared through named fields: rootLayout, iconView, nameText,
            // cityText and apText.
            binding.rootLayout.setTag(null);
            binding.iconView.setTag(null);
            binding.nameText.setTag(null);
            binding.cityText.setTag(null);
            binding.apText.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dest_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTERNALADLAYOUT: {
          if ("layout/external_ad_layout_0".equals(tag)) {
            // There are 8 slots. This layout's root is a LinearLayout, as the cast on slot 0 below
            // requires.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, ActionButtonBindingImpl.sViewsWithIds);
            MaterialButton button7 = (MaterialButton) bindings[7];
            AppCompatImageView image1 = (AppCompatImageView) bindings[1];
            ImageView image2 = (ImageView) bindings[2];
            AppCompatImageView image3 = (AppCompatImageView) bindings[3];
            TextView text6 = (TextView) bindings[6];
            TextView text4 = (TextView) bindings[4];
            TextView text5 = (TextView) bindings[5];
            // Five views are passed: button7, image1, image2, text6 and text5. text4 and image3
            // serve only as type checks.
            ActionButtonBindingImpl binding = new ActionButtonBindingImpl(component, view, button7, image1, image2,
                text6, text5);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for external_ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMNOTIFICATION: {
          if ("layout/fragment_bottom_notification_0".equals(tag)) {
            // fragment_bottom_notification builds a FooterBindingImpl from 6 slots, using its
            // VIEW_IDS map.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, FooterBindingImpl.VIEW_IDS);
            MaterialCardView card5 = (MaterialCardView) bindings[5];
            AppCompatImageView image2 = (AppCompatImageView) bindings[2];
            TextView text1 = (TextView) bindings[1];
            TextView text3 = (TextView) bindings[3];
            TextView text4 = (TextView) bindings[4];
            // As with the chip item, the constructor gets no child views, so every cast here
            // serves only to check types.
            FooterBindingImpl binding = new FooterBindingImpl(component, view, 0);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLIGHT: {
          if ("layout/fragment_flight_0".equals(tag)) {
            // fragment_flight uses the two-argument constructor, so its view lookup happens inside
            // FragmentFlightBinding.
            return new FragmentFlightBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_flight is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORCEUPDATEBOTTOM: {
          if ("layout/fragment_force_update_bottom_0".equals(tag)) {
            // There are 5 slots, and the highest is 4, a MaterialCardView.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, FragmentForceUpdateBottomBinding.viewsWithIds);
            MaterialCardView card4 = (MaterialCardView) bindings[4];
            AppCompatImageView image1 = (AppCompatImageView) bindings[1];
            TextView text2 = (TextView) bindings[2];
            TextView text3 = (TextView) bindings[3];
            FragmentForceUpdateBottomBinding binding = new FragmentForceUpdateBottomBinding(component, view, 0);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_force_update_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTEL: {
          if ("layout/fragment_hotel_0".equals(tag)) {
            return new FragmentHotelBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_hotel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFER: {
          if ("layout/fragment_offer_0".equals(tag)) {
            return new FragmentOfferBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTELCALENDARDAYLAYOUT: {
          if ("layout/hotel_calendar_day_layout_0".equals(tag)) {
            // hotel_calendar_day_layout uses 3 slots with the same arrangement as
            // calendar_day_layout, but through its own map.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, HotelCalendarDayLayoutBinding.viewsWithIds);
            TextView text2 = (TextView) bindings[2];
            View view1 = (View) bindings[1];
            HotelCalendarDayLayoutBinding binding = new HotelCalendarDayLayoutBinding(component, view, text2, view1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for hotel_calendar_day_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTELCALENDARHEADERLAYOUT: {
          if ("layout/hotel_calendar_header_layout_0".equals(tag)) {
            // There are 2 slots: the root and text1.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, HotelCalendarHeaderLayoutBinding.viewsWithIds);
            TextView text1 = (TextView) bindings[1];
            HotelCalendarHeaderLayoutBinding binding = new HotelCalendarHeaderLayoutBinding(component, view, text1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for hotel_calendar_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASS: {
          if ("layout/item_class_0".equals(tag)) {
            // With a size of 1 and no id map, the only slot is the root itself. The root of
            // item_class must therefore be a RadioButton, or this cast throws.
            RadioButton button0 = (RadioButton) ViewDataBinding.mapBindings(component, view, 1, null, null)[0];
            ItemClassBinding binding = new ItemClassBinding(component, view, button0);
            binding.dirtyFlags = -1L;
            // The tag is cleared through the radioButton field of the new binding.
            binding.radioButton.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCMPADS: {
          if ("layout/item_cmp_ads_0".equals(tag)) {
            // There are 4 slots, but only the root layout0 is passed. The casts on slots 1 to 3
            // check types only.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, ItemCmpAdsBinding.viewsWithIds);
            ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
            LinearLayout layout1 = (LinearLayout) bindings[1];
            AppCompatImageView image2 = (AppCompatImageView) bindings[2];
            AppCompatTextView text3 = (AppCompatTextView) bindings[3];
            ItemCmpAdsBinding binding = new ItemCmpAdsBinding(component, view, layout0);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_cmp_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDESTINATIONHOTEL: {
          if ("layout/item_destination_hotel_0".equals(tag)) {
            // There are 5 slots. layout0, image4, text1 and text2 are passed, and view3 is not.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, ItemDestinationHotelBinding.viewsWithIds);
            ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
            ImageView image4 = (ImageView) bindings[4];
            TextView text1 = (TextView) bindings[1];
            TextView text2 = (TextView) bindings[2];
            View view3 = (View) bindings[3];
            ItemDestinationHotelBinding binding = new ItemDestinationHotelBinding(component, view, layout0, image4,
                text1, text2);
            // Besides rootLayout, two boundView fields are cleared.
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.boundView1.setTag(null);
            binding.boundView2.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_destination_hotel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLIGHTDESTINATION: {
          if ("layout/item_flight_destination_0".equals(tag)) {
            // There are 6 slots, and five views are passed. Four boundView fields plus rootLayout
            // are cleared below.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, ItemFlightDestinationBinding.viewsWithIds);
            ConstraintLayout layout0 = (ConstraintLayout) bindings[0];
            View view5 = (View) bindings[5];
            ImageView image4 = (ImageView) bindings[4];
            TextView text1 = (TextView) bindings[1];
            TextView text2 = (TextView) bindings[2];
            TextView text3 = (TextView) bindings[3];
            ItemFlightDestinationBinding binding = new ItemFlightDestinationBinding(component, view, layout0, image4,
                text1, text2, text3);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.boundView4.setTag(null);
            binding.boundView1.setTag(null);
            binding.boundView2.setTag(null);
            binding.boundView3.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_flight_destination is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADERAD: {
          if ("layout/item_loader_ad_0".equals(tag)) {
            // item_loader_ad uses the two-argument constructor.
            return new ItemLoaderAdBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_loader_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUTLIFLIGHTS: {
          if ("layout/item_mutli_flights_0".equals(tag)) {
            // There are 7 slots, and all six child views are passed in the constructor's order.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, ItemMutliFlightsBinding.viewsWithIds);
            ImageView image5 = (ImageView) bindings[5];
            ImageView image2 = (ImageView) bindings[2];
            TextView text4 = (TextView) bindings[4];
            TextView text6 = (TextView) bindings[6];
            TextView text3 = (TextView) bindings[3];
            TextView text1 = (TextView) bindings[1];
            ItemMutliFlightsBinding binding = new ItemMutliFlightsBinding(component, view, image5, image2, text4,
                text6, text3, text1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_mutli_flights is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNATIVEAD: {
          if ("layout/item_native_ad_0".equals(tag)) {
            // item_native_ad builds an AdsItemBinding, and item_offer_ad below builds an
            // AdsDetailBinding, both through the two-argument constructor.
            return new AdsItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_native_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOFFERAD: {
          if ("layout/item_offer_ad_0".equals(tag)) {
            return new AdsDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for item_offer_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFERITEM: {
          if ("layout/offer_item_0".equals(tag)) {
            // The id map is null, so only views carrying binding tags are placed. Slots 1 and 2
            // must therefore be tagged views in offer_item. An untagged view leaves its slot null,
            // and the cast passes the null on.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
            ImageView image1 = (ImageView) bindings[1];
            TextView text2 = (TextView) bindings[2];
            OfferItemBindingImpl binding = new OfferItemBindingImpl(component, view, image1, text2);
            binding.mDirtyFlags = -1L;
            // The imageView and labelView fields and the root at slot 0 are cleared, so every
            // tagged view here ends with a null plain tag.
            binding.imageView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.labelView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for offer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RADIOITEM: {
          if ("layout/radio_item_0".equals(tag)) {
            // There are 4 slots, with the map from OptionSelectBinding.viewIdMap.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, OptionSelectBinding.viewIdMap);
            ImageView image1 = (ImageView) bindings[1];
            View view3 = (View) bindings[3];
            TextView text2 = (TextView) bindings[2];
            // image1, view3 and text2 are passed. iconView and valueView are cleared below along
            // with the root.
            OptionSelectBinding binding = new OptionSelectBinding(component, view, image1, view3, text2);
            binding.mDirtyFlags = -1L;
            binding.iconView.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.valueView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for radio_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REGIONITEM: {
          if ("layout/region_item_0".equals(tag)) {
            // region_item builds an IconLabelBinding from 3 slots. Only the root's tag is cleared
            // here.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, IconLabelBinding.viewIdMap);
            ImageView image1 = (ImageView) bindings[1];
            TextView text2 = (TextView) bindings[2];
            IconLabelBinding binding = new IconLabelBinding(component, view, image1, text2);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for region_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TABKEYITEM: {
          if ("layout/tab_key_item_0".equals(tag)) {
            // There are 2 slots and no id map, so text1 must carry a binding tag in tab_key_item.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, null);
            TextView text1 = (TextView) bindings[1];
            KeyTabBindingImpl binding = new KeyTabBindingImpl(component, view, text1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.labelView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for tab_key_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEITEM: {
          if ("layout/title_item_0".equals(tag)) {
            // There are 6 slots. view5, text2 and text3 are passed.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, TitleItemBinding.viewsWithIds);
            ImageView image4 = (ImageView) bindings[4];
            View view5 = (View) bindings[5];
            ConstraintLayout layout1 = (ConstraintLayout) bindings[1];
            TextView text2 = (TextView) bindings[2];
            TextView text3 = (TextView) bindings[3];
            TitleItemBinding binding = new TitleItemBinding(component, view, view5, text2, text3);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for title_item is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when layoutId was not in the table, because every case returns or
    // throws.
    return null;
  }

  /**
   * This form takes several root views. A null or empty array gives null. For a known layout it
   * reads only views[0] and throws if that view has no tag. Otherwise, and for unknown ids, it
   * returns null, since no layout here is built from several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Tags on the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same as an unknown tag, so 0 is the only "no layout" answer
    // callers get.
    if (tag == null) {
      return 0;
    }
    // The entry for the tag is cast to Integer. A missing entry yields null and so 0. The unboxing
    // happens only when the value is non-null, which avoids a NullPointerException.
    Integer tmpVal = (Integer) LayoutIdLookup.keys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The entry for the id is cast to String and returned as is. No default is substituted, so
    // callers must handle whatever the table gives for ids it lacks.
    String tmpVal = (String) BrIdLookup.keys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper and a new list are created on every call, so a caller can change
    // the returned list without affecting later calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
