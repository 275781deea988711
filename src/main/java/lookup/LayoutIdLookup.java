/*
 * Holds a fixed table from layout tag to resource id, filled once when the class loads and read by
 * key. Each key is the tag data binding puts on a layout's root view: "layout/", then the layout
 * name, then "_0". A tag not in the table gets null from get, so a layout missing here cannot be
 * resolved through it. The ids are literal numbers, so they match the generated resource ids only
 * while those stay the same. Adding or removing layouts can shift them.
 */
package lookup;

import java.util.HashMap;

/**
 * The root tag of each layout that DataBinderMapperImpl maps ("layout/NAME_0"), with the layout's
 * id: how the mapper finds the layout of a root inflated without data binding.
 */
public class LayoutIdLookup {
    /**
     * One static map shared by every caller and filled only by the block below, with 56 entries.
     */
    public static final HashMap<String, Integer> keys = new HashMap<String, Integer>(56);

    static {
        // Entries run in layout-name order with the ids rising in step. The ids skip values where
        // no entry appears, as after activity_show_ad.
        keys.put("layout/activity_about_0", 2131558428);
        keys.put("layout/activity_calendar_0", 2131558429);
        keys.put("layout/activity_calendar_flight_0", 2131558430);
        keys.put("layout/activity_calendar_hotel_0", 2131558431);
        keys.put("layout/activity_car_detail_0", 2131558432);
        keys.put("layout/activity_currency_0", 2131558433);
        keys.put("layout/activity_destination_0", 2131558434);
        keys.put("layout/activity_edit_profile_0", 2131558435);
        keys.put("layout/activity_filter_0", 2131558436);
        keys.put("layout/activity_flight_loc_0", 2131558437);
        keys.put("layout/activity_guests_0", 2131558438);
        keys.put("layout/activity_hotel_loc_0", 2131558439);
        keys.put("layout/activity_login_0", 2131558440);
        keys.put("layout/activity_main_0", 2131558441);
        keys.put("layout/activity_notification_0", 2131558442);
        keys.put("layout/activity_on_boarding_end_0", 2131558443);
        keys.put("layout/activity_passenger_0", 2131558444);
        keys.put("layout/activity_region_0", 2131558445);
        keys.put("layout/activity_search_main_0", 2131558446);
        keys.put("layout/activity_show_ad_0", 2131558447);
        keys.put("layout/activity_suppliers_0", 2131558449);
        keys.put("layout/activity_welcome_0", 2131558450);
        keys.put("layout/ad_layout_0", 2131558451);
        keys.put("layout/calendar_day_layout_0", 2131558457);
        keys.put("layout/calendar_header_layout_0", 2131558458);
        // calender_flight_day, calender_flight_month and item_mutli_flights keep their spelling as
        // they stand, because a key must equal the layout name exactly.
        keys.put("layout/calender_flight_day_0", 2131558459);
        keys.put("layout/calender_flight_month_0", 2131558460);
        keys.put("layout/car_deal_item_0", 2131558461);
        keys.put("layout/car_item_0", 2131558462);
        keys.put("layout/car_item_demo_0", 2131558463);
        keys.put("layout/cash_item_0", 2131558465);
        keys.put("layout/chip_item_0", 2131558467);
        keys.put("layout/dest_item_0", 2131558489);
        keys.put("layout/external_ad_layout_0", 2131558490);
        keys.put("layout/fragment_bottom_notification_0", 2131558491);
        // Fragment layouts need an entry just as activity layouts do, or their roots cannot be
        // mapped.
        keys.put("layout/fragment_flight_0", 2131558492);
        keys.put("layout/fragment_force_update_bottom_0", 2131558493);
        keys.put("layout/fragment_hotel_0", 2131558494);
        keys.put("layout/fragment_offer_0", 2131558495);
        keys.put("layout/fragment_search_0", 2131558496);
        keys.put("layout/fragment_setting_0", 2131558497);
        keys.put("layout/hotel_calendar_day_layout_0", 2131558498);
        keys.put("layout/hotel_calendar_header_layout_0", 2131558499);
        keys.put("layout/item_class_0", 2131558502);
        keys.put("layout/item_cmp_ads_0", 2131558503);
        keys.put("layout/item_destination_hotel_0", 2131558504);
        keys.put("layout/item_flight_destination_0", 2131558505);
        keys.put("layout/item_loader_ad_0", 2131558506);
        keys.put("layout/item_mutli_flights_0", 2131558507);
        keys.put("layout/item_native_ad_0", 2131558508);
        keys.put("layout/item_offer_ad_0", 2131558509);
        keys.put("layout/offer_item_0", 2131558584);
        keys.put("layout/radio_item_0", 2131558586);
        keys.put("layout/region_item_0", 2131558587);
        keys.put("layout/tab_key_item_0", 2131558593);
        keys.put("layout/title_item_0", 2131558594);
    }
}
