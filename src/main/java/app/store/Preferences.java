/*
 * Declares the stored state the app reads and writes: search sessions, region, pick-up and
 * drop-off places, flight and hotel choices, notification bookkeeping and attribution values. Most
 * values come as a save and get pair, and both sides of a pair must agree on the type. Several
 * values are get-only in this interface, so whatever writes them lies outside this contract.
 */
package app.store;

import com.zennoto.rentalcars.dataprovider.AdsData;
import com.zennoto.rentalcars.dataprovider.DestinationModel;
import com.zennoto.rentalcars.dataprovider.FlightModel;
import com.zennoto.rentalcars.dataprovider.FlightLocModel;
import com.zennoto.rentalcars.dataprovider.GuestModel;
import com.zennoto.rentalcars.dataprovider.LocationListModel;
import com.zennoto.rentalcars.dataprovider.NotifCall;
import com.zennoto.rentalcars.dataprovider.RegionModel;
import com.zennoto.rentalcars.dataprovider.SelectedDateModel;
import com.zennoto.rentalcars.dataprovider.SelectedFlightDateModel;
import com.zennoto.rentalcars.dataprovider.SidModel;
import com.zennoto.rentalcars.dataprovider.Traveller;
import com.zennoto.rentalcars.user_session.responses.Attribution;

import org.json.JSONObject;

import java.util.List;

/**
 * The app's stored settings and state; SharedPrefsStore keeps them in SharedPreferences.
 */
public interface Preferences {
    void saveClusterSetting(String it);

    /**
     * The ads session id has its own save and get pair, separate from saveSessionId and
     * getSessionId.
     */
    void saveSessionIdAds(SidModel model);

    SidModel getSessionIdAds();

    void saveSessionId(SidModel model);

    SidModel getSessionId();

    Attribution getAttribution();

    void saveRegion(RegionModel it);

    RegionModel getRegion();

    SelectedDateModel getSelectedDate();

    int getUserId();

    void savePickUpLoc(LocationListModel value);

    LocationListModel getPickUpLoc();

    void saveDropOffLoc(LocationListModel value);

    LocationListModel getDropOffLoc();

    Traveller getTravellerDetails();

    void saveFlight(FlightModel flightModel);

    FlightModel getFlightData();

    String getGclid();

    String getOrganic();

    List<FlightLocModel> getFlightHistory();

    List<DestinationModel> getHotelHistory();

    DestinationModel getHotelDestination();

    SelectedFlightDateModel getHotelDateModel();

    GuestModel getHotelGuests();

    String getLanguage();

    JSONObject getAgencyLogo();

    void saveNotifLabel(String push);

    String getNotifLabel();

    void saveAdsList(List<AdsData> list);

    List<AdsData> getAdsList();

    /**
     * Ad notifications and local notifications each have their own NotifCall get and save pair.
     */
    NotifCall getCallAdsNotif();

    void saveCallAdsNotif(NotifCall value);

    NotifCall getCallLocalNotif();

    void saveCallLocalNotif(NotifCall value);

    /**
     * Write-only here: no getter for this count is declared.
     */
    void saveReviewRequestCount(int count);
}
