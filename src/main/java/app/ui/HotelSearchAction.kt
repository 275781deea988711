/*
 * Names the four requests the hotel search bar can post.
 */
package app.ui

/** What the hotel page's search bar asks for; posted into HotelViewModel.destinationsLiveData. */
enum class HotelSearchAction {
    OpenDestination,
    OpenDates,
    OpenGuests,
    Search
}
