/*
 * Packs many unrelated callbacks, visitors and helpers into one class. Each constructor fixes kind
 * and target, and each method casts target to the one type it works on, so a method only works on
 * an instance built with a matching target and otherwise fails with a ClassCastException or, for a
 * null target, a NullPointerException. The declaration-rendering methods (visitClass,
 * visitConstructor, renderFunction, visitAccessor and the visit* delegates) append to a caller's
 * StringBuilder through a DeclarationPrinter target and its RenderOptions. For images, newCacheKey
 * builds a CacheKey from keyers and transformations, getCachedValue checks memory-cache hits
 * against the request, and createSuccessResult turns a hit into a LoadSuccess. The remaining
 * methods bind calendar day cells, SQLite statement parameters, metadata header values, paint
 * settings and task or connection callbacks, with kind choosing between the flight and hotel
 * calendars and between the latch and CompletionSource success paths.
 */
package app.bridge

import accessibility.ViewCommand
import activityresult.ActivityResultData
import activityresult.ResultCallback
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.fragment.app.T_2
import androidx.fragment.app.X_2
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import assembly.ComponentProvider
import builtins.BuiltInNames
import builtins.BuiltInTypes
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.yearMonth
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import callbacks.CompletionCallback
import com.zennoto.rentalcars.R
import com.zennoto.rentalcars.dataprovider.LocationListModel
import com.zennoto.rentalcars.ui.flight.calender.CalendarFlightActivity
import com.zennoto.rentalcars.ui.hotels.CalendarHotelActivity
import com.zennoto.rentalcars.ui.main.MainActivity4
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.a0_2
import com.google.android.gms.common.api.internal.y
import com.google.android.gms.common.internal.N_2
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.zze
import colors.ColorConversions
import compat.BaseDimension
import components.ContextComponent
import components.LinkedProvider
import components.PackageAccess
import androidx.core.content.ContextCompat
import dao.LocationDao
import datasource.LoadSource
import declutils.DeclarationUtils
import descriptorimpl.AccessorDeclImpl
import descriptorimpl.ClassConstructorDeclImpl
import descriptorimpl.ClassDeclBase
import descriptorimpl.FunctionDeclImpl
import descriptorimpl.PropertyDeclImpl
import descriptorimpl.PropertyGetterDecl
import descriptorimpl.PropertySetterDecl
import descriptorimpl.ValueParameterDeclImpl
import descriptors.AccessorDecl
import descriptors.ClassKindType
import descriptors.DeclVisitor
import descriptors.FunctionDecl
import descriptors.ModalityKind
import entities.EntityBinding
import factories.InstanceFactory
import app.calendar.DayViewHolder
import headers.HeaderKind
import headers.HeaderReader
import headers.StringArrayCollector
import app.hotels.CalendarHotelViewHolder
import imageloader.ImageLoaderImpl
import imageloader.LoadEventListener
import imagerequest.ImageLoadRequest
import imagerequest.LoadOptions
import imagerequest.LoadSuccess
import imageutil.BitmapConfigs
import imageutil.RequestChecks
import inject.ScopedProvider
import inject.ValueProvider
import interceptor.InterceptorChain
import java.time.LocalDate
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch
import keying.KeyProvider
import kotlin.collections.K_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import literals.ClassLiteral
import logging.AppLogger
import mainmodel.MainRefreshBlock
import measurement.MeasurementContext
import measurement.MeasurementService
import memorycache.CacheKey
import memorycache.CachedValue
import memorycache.TwoLevelMemoryCache
import memorycache.WeakEntry
import metadata.ArgumentVisitor
import metadata.ArrayVisitor
import naming.ClassIdentifier
import naming.Identifier
import naming.ReservedNames
import prefs.AppPreferences
import providers.DerivedProvider
import render.AccessorRenderingPolicy
import render.DeclarationPrinter
import render.ModifierKind
import render.RenderLambdas
import render.RenderOptions
import render.RendererLambda
import runtime.RuntimeHelpers
import sdkcore.SdkEnvironment
import sizing.PixelDimension
import sizing.ScaleMode
import sizing.TargetSize
import androidx.sqlite.db.SupportSQLiteStatement
import support.CompositeProvider
import tasks.CancelListener
import tasks.CompletionSource
import tasks.FailureListener
import tasks.ResultContinuation
import tasks.SuccessListener
import taskstate.ContinuationState
import tokencache.CachingStrategyFactory
import transform.ImageTransformation
import types.TypeRef
import viewkit.DecodeMath
import app.ui.setTextColorRes
import app.ui.show
import clientapi.RequiredComponent
import holders.HolderBase

/**
 * Every interface's methods exist on every instance, but only those whose cast matches the
 * constructor's target do useful work. visitAnnotation, visitEnum, visitClassLiteral and visitEnd
 * have no effect on any instance.
 */
class MultiTypeHandler : ValueProvider<Any>, ViewCommand, ArgumentVisitor, DeclVisitor<Any, Any?>,
    MonthDayBinder<ViewContainer>, CompletionCallback, SuccessListener<Any?>, FailureListener, CancelListener,
    EntityBinding, ResultCallback<Any?>, a0_2, ResultContinuation<Any?, Any?> {
    // Selects which role this instance plays; the meaning of target depends on it
    @JvmField
    val kind: Int

    /**
     * Holds the role's collaborator. Only constructors assign it, and the methods below only read
     * it. The (kind, flag) constructor leaves it null, so only methods that never read target suit
     * such an instance.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets kind only and leaves target null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Keeps the service's measurementContext rather than the service itself, because
     * isInstallReferrerSupported casts target to MeasurementContext. kind is fixed at 13.
     */
    constructor(service: MeasurementService) {
        kind = 13

        target = service.measurementContext
    }

    /**
     * The caller picks both the kind and the target. The target must be whatever type the intended
     * methods cast it to, for example a DeclarationPrinter for the rendering methods or a
     * LocationDao for bindLocation.
     */
    constructor(any: Any?, kind: Int) {
        this.kind = kind

        target = any
    }

    /**
     * Behaves like the two-argument form: only the first object becomes target.
     */
    constructor(any: Any?, any2: Any?, kind: Int) {
        this.kind = kind

        target = any
    }

    /**
     * Builds a chain of scoped providers over one InstanceFactory and keeps only the outermost
     * ComponentProvider as target, with kind 3. Each provider wraps ones made before it, so the
     * statement order is the dependency order: provider4 needs provider2 and provider3, and
     * provider5 needs provider4.
     */
    constructor(packageAccess: PackageAccess) {
        kind = 3

        val factory = InstanceFactory(packageAccess, 1)
        val provider = ScopedProvider.of(DerivedProvider(factory, 2))
        val provider2 = ScopedProvider.of(LinkedProvider(factory, provider, 0))
        // Nests a handler built with kind 2 whose target is the factory. Its get() reads the
        // factory's instance as a PackageAccess and returns a ContextComponent for that context.
        val provider3 = ScopedProvider.of(MultiTypeHandler(factory, 2))
        val provider4 = ScopedProvider.of(CompositeProvider(provider2, provider3, 1, factory))
        val provider5 = ScopedProvider.of(ComponentProvider(provider4))
        target = provider5
    }

    /**
     * Passes component to N_2.i before storing it as target, so that call runs before any method
     * can see the component. kind is 10.
     */
    constructor(component: RequiredComponent?) {
        kind = 10

        N_2.i(component)
        this.target = component
    }

    /**
     * Keeps the Paint that setNativeColor and setNativeStyle modify, with kind 12.
     */
    constructor(paint: Paint) {
        kind = 12;
        this.target = paint;
    }

    /**
     * Chooses target from kind alone. Kind 18 gives a one-count latch released by onSuccess,
     * onFailure or onCanceled. Kind 23 gives a set whose elements are held as WeakHashMap keys, so
     * they can be collected. Kind 29 gives a private SharedPreferences file. Any other kind gives
     * an async handler on the main looper.
     */
    constructor(kind: Int) {
        this.kind = kind

        target = when (kind) {
            // With a count of one, the first countdown from success, failure or cancel opens the
            // latch, and later countdowns change nothing.
            18 -> CountDownLatch(1)
            23 -> Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
            29 -> {
                val applicationContext = SdkEnvironment.getApplicationContext()
                val sharedPreferencesManage = applicationContext.getSharedPreferences(
                    "com.facebook.AccessTokenManager.SharedPreferences",
                    Context.MODE_PRIVATE
                )
                val strategyFactory = CachingStrategyFactory(11)

                sharedPreferencesManage
            }

            else -> {
                // Reached for every kind other than 18, 23 and 29, including the calendar kinds,
                // which never read this handler.
                BaseDimension.createAsyncHandler(Looper.getMainLooper())
            }
        }
    }

    /**
     * Stores inner unchanged as target with kind 17.
     */
    constructor(inner: K_2) {
        kind = 17

        target = inner
    }

    /**
     * Returns null for every nested annotation argument, so this instance offers no visitor for
     * its contents.
     */
    override fun visitAnnotation(classId: ClassIdentifier, name: Identifier): ArgumentVisitor? {
        return null
    }

    /**
     * Reads the accessor rendering policy from the options and branches on its ordinal. Ordinal 0
     * writes member modifiers, then accessorKind followed by " for ", then the owning property as
     * renderProperty prints it. Ordinal 1 renders the accessor as an ordinary function through
     * renderFunction. Any other ordinal appends nothing, so the builder is left unchanged.
     */
    fun visitAccessor(descriptor: AccessorDecl, builder: StringBuilder, accessorKind: String) {
        val renderer = target as DeclarationPrinter
        val options = renderer.options
        // The options' delegate reads take a property handle from RenderOptions.PROPERTIES, and
        // every read in this class passes a fixed index, here 31.
        val property = RenderOptions.PROPERTIES[31]
        val ordinal = (options.accessorPolicy.read(property, options) as AccessorRenderingPolicy).ordinal
        if (ordinal != 0) {
            if (ordinal == 1) {
                renderFunction(descriptor, builder)
            }
        } else {
            // In this branch modifiers are written before the "getter for"/"setter for" text, so
            // they lead the line.
            renderer.renderMemberModifiers(descriptor, builder)
            builder.append(accessorKind + " for ")
            // The cast requires every AccessorDecl reaching this branch to be an AccessorDeclImpl;
            // any other implementation throws ClassCastException here.
            val correspondingProperty = (descriptor as AccessorDeclImpl).getCorrespondingProperty()
            DeclarationPrinter.renderProperty(renderer, correspondingProperty, builder)
        }
    }

    override fun visitEnum(name: Identifier, enumClassId: ClassIdentifier, entryName: Identifier) {
    }

    /**
     * Only the array arguments named d1 and d2 get a collector. d1 gets StringArrayCollector(this,
     * 0) and d2 gets StringArrayCollector(this, 1), and both keep a reference to this instance.
     * Any other array name returns null and is not collected.
     */
    override fun visitArray(name: Identifier): ArrayVisitor? {
        val text = name.asString()
        if ("d1" == text) {
            return StringArrayCollector(this, 0)
        }
        if ("d2" == text) {
            return StringArrayCollector(this, 1)
        }
        return null
    }

    override fun visitClassLiteral(name: Identifier, value: ClassLiteral) {
    }

    /**
     * Reads the installed package info of com.android.vending through PackageWrappersAccess and
     * reports true only when its versionCode reaches the threshold below. A missing PackageAccess,
     * or any exception while reading the package info, logs a warning and returns false, so this
     * check never throws to its caller.
     */
    fun isInstallReferrerSupported(): Boolean {
        val measurementContext = target as MeasurementContext
        val versionCode: Int
        try {
            val packageAccess = PackageWrappersAccess.packageAccessFor(measurementContext.context)
            if (packageAccess == null) {
                val logger = measurementContext.logger
                // The logger is passed through checkInitialized before its warnings channel is
                // used; the catch branch follows the same order.
                MeasurementContext.checkInitialized(logger)
                logger.warnings.logMessage("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            versionCode = packageAccess.getPackageInfo(128, "com.android.vending").versionCode
        } catch (exc: Exception) {
            val logger = measurementContext.logger
            MeasurementContext.checkInitialized(logger)
            logger.warnings.logError(exc, "Failed to retrieve Play Store version for Install Referrer")
            return false
        }
        // The comparison is inclusive, so a versionCode exactly equal to 80837300 counts as
        // supported.
        return versionCode >= 80837300
    }

    /**
     * Writes into data, which must be a StringBuilder, and returns Unit as every visit* override
     * here does. Callers rely on the builder, not on the return value.
     */
    override fun visitFunction(descriptor: FunctionDecl, data: Any?): Any {
        renderFunction(descriptor, data as StringBuilder)
        return Unit
    }

    /**
     * Binds one LocationListModel to a statement with 14 parameters in a fixed order. lId goes in
     * as a long at index 1, and each nullable field goes in at indices 2 through 14, with bindNull
     * used whenever the field is null. SQLite parameter indices start at 1, and these indices must
     * line up with the placeholder order of the statement's SQL.
     */
    fun bindLocation(statement: SupportSQLiteStatement, entity: Any?) {
        val model = entity as LocationListModel
        statement.bindLong(1, model.lId.toLong())
        val id = model.id
        if (id == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, id)
        }
        val displayname = model.displayname
        if (displayname == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, displayname)
        }
        val loctype = model.loctype
        if (loctype == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, loctype)
        }
        val ctid = model.ctid
        if (ctid == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, ctid)
        }
        val cityname = model.cityname
        if (cityname == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, cityname)
        }
        val cityonly = model.cityonly
        if (cityonly == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, cityonly)
        }
        val ap = model.ap
        if (ap == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, ap)
        }
        val apicode = model.apicode
        if (apicode == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, apicode)
        }
        val cityWithoutCountry = model.cityWithoutCountry
        if (cityWithoutCountry == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, cityWithoutCountry)
        }
        val displayType = model.displayType
        // displayType is converted through the target LocationDao's converters.toJson before
        // binding, so this method needs a LocationDao target. A null JSON result binds NULL at
        // index 11.
        val json: String? = (target as LocationDao).converters.toJson(displayType)
        if (json == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, json)
        }
        val kayakId = model.kayakId
        if (kayakId == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, kayakId)
        }
        val kayakType = model.kayakType
        if (kayakType == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, kayakType)
        }
        val name = model.name
        if (name == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, name)
        }
    }

    /**
     * Ignores bundle. It sets client.q to ConnectionResult.l and calls y.n(client) while client.s
     * is locked. The unlock sits in finally, so it runs even if y.n throws.
     */
    override fun c(bundle: Bundle?) {
        val client = target as y
        client.s.lock()
        try {
            client.q = ConnectionResult.l
            y.n(client)
        } finally {
            client.s.unlock()
        }
    }

    /**
     * The target index is one less than the currentItem of the view argument, so currentItem 3
     * asks for page 2. The pager that moves is the one in target's heldObject, and it moves (with
     * c and true) only when its y flag is set. The method returns true whether or not anything
     * moved.
     */
    override fun perform(view: View): Boolean {
        val item = (view as ViewPager2).currentItem - 1
        val pager = (target as HolderBase).heldObject as ViewPager2
        if (pager.y) {
            pager.c(item, true)
        }
        return true
    }

    override fun visitEnd() {

    }

    /**
     * Kind 16 creates a flight day cell and needs a CalendarFlightActivity target. Every other
     * kind creates a hotel day cell and needs a CalendarHotelActivity target. bind must be called
     * on an instance of the same kind, because it casts the container the same way.
     */
    override fun create(view: View): ViewContainer {
        return when (kind) {
            16 -> DayViewHolder(target as CalendarFlightActivity, view)

            else -> CalendarHotelViewHolder(target as CalendarHotelActivity, view)
        }
    }

    /**
     * Delegates to visitAccessor with "getter", which either prints the getter as text tied to its
     * property or renders it as a function, depending on the accessor policy.
     */
    override fun visitGetter(descriptor: PropertyGetterDecl, data: Any?): Any {
        val builder = data as StringBuilder
        visitAccessor(descriptor, builder, "getter")
        return Unit
    }

    /**
     * Removes the last entry from fragmentManager.G with pollLast, so the most recently queued
     * request receives this result. If there is no entry, the result is logged and dropped. The
     * entry's d field is looked up with findByWho in fragmentManager.c. If a fragment is found, v
     * is called on it with the entry's e, the result code and the data. The entry is removed even
     * when no fragment matches.
     */
    override fun onResult(obj: Any?) {
        val result = obj as ActivityResultData

        val fragmentManager = target as X_2
        val info = fragmentManager.G.pollLast() as T_2?
        if (info == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val who = info.d
        val store = fragmentManager.c
        val fragment = store.findByWho(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
        } else {
            fragment.v(info.e, result.resultCode, result.data)
        }
    }

    /**
     * Starts a MainRefreshBlock on the view model's scope only when all four conditions hold: the
     * check succeeded, the saved position is -1, the saved query is non-empty, and
     * connectionChecked is already true. connectionChecked is set afterwards in every case, so the
     * first completion never refreshes, while each later successful one can.
     */
    override fun onComplete(isSuccessful: Boolean) {
        val mainActivity4 = target as MainActivity4
        if (isSuccessful && (mainActivity4.getPreferenceStore() as AppPreferences).getSavedPosition() == -1
            && (mainActivity4.getPreferenceStore() as AppPreferences).getSavedQuery().length > 0
            && mainActivity4.connectionChecked
        ) {
            val viewModel = mainActivity4.getViewModel()
            @Suppress("UNCHECKED_CAST")
            val block = MainRefreshBlock(viewModel, null) as suspend CoroutineScope.() -> Unit
            viewModel.scope.launch(block = block)
        }
        mainActivity4.connectionChecked = true
    }

    /**
     * Day cells are first reset: text cleared, background removed, marker view hidden. A container
     * may therefore be reused for another day without keeping the earlier day's styling. Styling
     * then depends on the day's position: 0 for leading days, 1 for days of the month itself, 2
     * for trailing days.
     */
    override fun bind(container: ViewContainer, data: CalendarDay) {
        when (kind) {
            16 -> {
                val flightContainer = container as DayViewHolder

                val day = data as CalendarDay
                // The day is stored on the container so the holder knows which date it currently
                // shows.
                flightContainer.day = day
                val binding = flightContainer.binding
                val textView = binding.textView
                val view = binding.rowView
                textView.text = null
                textView.background = null
                view.visibility = View.INVISIBLE

                val calendarFlightActivity = target as CalendarFlightActivity
                val selection = calendarFlightActivity.selectedRange
                val startDate = selection.startDate

                // The flight calendar leaves leading and trailing days blank. Only days of the
                // shown month get a number and range styling.
                when (day.position.ordinal) {
                    0 -> Unit

                    1 -> {
                        val localDate = day.date
                        val dayOfMonth = localDate.dayOfMonth
                        textView.text = dayOfMonth.toString()

                        // Past days are greyed and skip all range styling, even when they equal
                        // the selected start or end.
                        if (localDate.isBefore(LocalDate.now())) {

                            textView.setTextColorRes(R.color.dull_grey)

                            // target the preceding dates
                        } else {
                            // The order of the checks decides the look. A start with no end shows
                            // the marker view with circle_mate_date. A start that has an end gets
                            // the circle_mate background. Days strictly between start and end get
                            // the pale band. The end day gets circle_mate_inside, and any other
                            // day is black. Example with start 10 and end 14: day 10 is
                            // circle_mate, days 11 to 13 are banded, day 14 is circle_mate_inside
                            // and day 15 is black.
                            val isStart = startDate == localDate
                            val endDate = selection.endDate
                            if (isStart && endDate == null) {

                                textView.setTextColorRes(R.color.pure_white)
                                view.show()
                                view.setBackgroundResource(R.drawable.circle_mate_date)
                            } else if (localDate == startDate) {

                                textView.setTextColorRes(R.color.pure_white)
                                textView.background = ContextCompat.getDrawable(calendarFlightActivity, R.drawable.circle_mate)

                            } else if (startDate != null && endDate != null && localDate.compareTo(startDate) > 0 && localDate.compareTo(
                                    endDate
                                ) < 0
                            ) {

                                textView.setTextColorRes(R.color.pale_black)
                                textView.setBackgroundResource(R.drawable.st_c_pale_grey_small)
                                AppLogger.tag("CFlow")
                                AppLogger.debug("4")

                            } else if (localDate == endDate) {

                                textView.setTextColorRes(R.color.pure_white)
                                textView.background = ContextCompat.getDrawable(calendarFlightActivity, R.drawable.circle_mate_inside)

                            } else {
                                textView.setTextColorRes(R.color.black)
                            }
                        }
                    }

                    2 -> Unit

                    else -> throw NoWhenBranchMatchedException()
                }

            }
            else -> {
                // The hotel branch resets its cell the same way as the flight branch, but it also
                // styles leading and trailing days so a range crossing a month boundary keeps its
                // band outside the main days.
                val hotelContainer = container as CalendarHotelViewHolder

                val day = data as CalendarDay
                hotelContainer.dayState = day
                val binding = hotelContainer.binding
                val textView = binding.dayText
                val view = binding.rangeView
                textView.text = null
                textView.background = null
                view.visibility = View.INVISIBLE

                val calendarHotelActivity = target as CalendarHotelActivity
                val selection = calendarHotelActivity.selection
                val date = selection.startDate
                val dayDate = day.date
                val date2 = selection.endDate
                when (day.position.ordinal) {
                    // A leading day is considered only when both dates are set and lie in
                    // different months. If the day's month differs from the start's month, the
                    // first day of the following month must fall within the range and differ from
                    // the start. Otherwise bind returns and leaves the reset, plain cell. Example:
                    // range Jan 30 to Mar 2 and leading day Feb 27. The next month's first day is
                    // Mar 1, which lies within the range and is not the start, so the day gets the
                    // band.
                    0 -> if (date != null && date2 != null) {
                        if (date.yearMonth != date2.yearMonth) {
                            if (dayDate.yearMonth != date.yearMonth) {
                                val nextMonth = dayDate.yearMonth.plusMonths(1L)
                                val firstDay = nextMonth.atDay(1)
                                // Leading day outside the selected range gets no highlight
                                if (firstDay < date || firstDay > date2 || date == firstDay) {
                                    return
                                }
                            }
                            textView.setBackgroundResource(R.drawable.st_c_pale_grey_small)
                        }
                    }

                    // Checks run in order, and past days are greyed before any range styling
                    // applies.
                    1 -> {
                        val localDate = day.date
                        val dayOfMonth = localDate.dayOfMonth
                        textView.text = dayOfMonth.toString()

                        if (localDate.isBefore(LocalDate.now())) {

                            textView.setTextColorRes(R.color.dull_grey)

                            // target the preceding dates
                        } else if (date == localDate && date2 == null) {
                            textView.setTextColorRes(R.color.pure_white)
                            view.show()
                            view.setBackgroundResource(R.drawable.circle_mate_date)
                        } else if (date == localDate && date2 == localDate) {
                            textView.setTextColorRes(R.color.pure_white)
                            view.show()
                            view.setBackgroundResource(R.drawable.circle_mate_date)
                        } else if (localDate == date) {

                            textView.setTextColorRes(R.color.pure_white)
                            textView.background = ContextCompat.getDrawable(calendarHotelActivity, R.drawable.circle_mate)
                            // target the checkin hotel

                        } else if (date != null && date2 != null && localDate.compareTo(date) > 0 && localDate.compareTo(
                                date2
                            ) < 0
                        ) {

                            textView.setTextColorRes(R.color.pale_black)
                            textView.setBackgroundResource(R.drawable.st_c_pale_grey_small)
                            AppLogger.tag("CFlow")
                            AppLogger.debug("4")

                            // target the in-between the hotel checkin & checkout dates
                        } else if (localDate == date2) {

                            textView.setTextColorRes(R.color.pure_white)
                            textView.background = ContextCompat.getDrawable(calendarHotelActivity, R.drawable.circle_mate_inside)

                            // target the hotel checkout date

                        } else {
                            textView.setTextColorRes(R.color.black)
                        }
                    }

                    // This mirrors the leading-day case for the range's end. If the day's month
                    // differs from the end's month, the last day of the previous month must fall
                    // within the range and differ from the end. Otherwise the cell stays plain.
                    // Example: range Jan 30 to Mar 2 and trailing day Feb 1. The previous month
                    // ends Jan 31, which is within the range and is not the end, so the day gets
                    // the band.
                    2 -> if (date != null && date2 != null) {
                        if (date.yearMonth != date2.yearMonth) {
                            if (dayDate.yearMonth != date2.yearMonth) {
                                val previousMonth = dayDate.yearMonth.minusMonths(1L)
                                val lastDay = previousMonth.atEndOfMonth()
                                // Trailing day outside the selected range gets no highlight
                                if (lastDay < date || lastDay > date2 || date2 == lastDay) {
                                    return
                                }
                            }
                            textView.setBackgroundResource(R.drawable.st_c_pale_grey_small)
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    /**
     * Cancellation releases the kind-18 latch just as success and failure do, so a waiter on the
     * latch learns only that the task ended, not how it ended.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    /**
     * Prints the property through the target DeclarationPrinter's renderProperty into data, which
     * must be a StringBuilder.
     */
    override fun visitProperty(descriptor: PropertyDeclImpl, data: Any?): Any {
        val builder = data as StringBuilder
        DeclarationPrinter.renderProperty(target as DeclarationPrinter, descriptor, builder)
        return Unit
    }

    /**
     * Delegates to visitAccessor with "setter", under the same policy rules as visitGetter.
     */
    override fun visitSetter(descriptor: PropertySetterDecl, data: Any?): Any {
        val builder = data as StringBuilder
        visitAccessor(descriptor, builder, "setter")
        return Unit
    }

    /**
     * Alternates on client.r while client.s is locked. If r is already true, it is cleared and y.m
     * is called with i and flag. Otherwise r is set and client.j.onConnectionSuspended(i) is
     * called. Two calls in a row therefore take each branch once. The unlock in finally runs even
     * if either call throws.
     */
    override fun o(i: Int, flag: Boolean) {
        val client = target as y
        client.s.lock()
        try {
            val onConnectionSuspended = client.r
            if (onConnectionSuspended) {
                client.r = false
                y.m(client, i, flag)
            } else {
                client.r = true
                client.j.onConnectionSuspended(i)
            }
        } finally {
            client.s.unlock()
        }
    }

    /**
     * Failure only releases the latch; the exception is not stored anywhere.
     */
    override fun onFailure(exc: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Kind 18 only releases the latch and ignores obj. Any other kind reads obj as a nullable
     * String and completes the CompletionSource target with zze(null, text). A result that is not
     * a String throws ClassCastException before the source completes.
     */
    override fun onSuccess(obj: Any?) {
        when (kind) {
            18 -> {
                (target as CountDownLatch).countDown()
            }

            else -> {
                val text = obj as String?

                (target as CompletionSource).setResult(zze(null, text))
            }
        }
    }

    /**
     * Builds the constructor's text in a fixed order: annotations, visibility, member kind, an
     * optional constructor keyword, optionally the class name with its type parameters, the value
     * parameters, an optional ": this(...)" delegation call, and finally the where-clause.
     */
    override fun visitConstructor(descriptor: ClassConstructorDeclImpl, data: Any?): Any {
        val builder = data as StringBuilder
        val renderer = target as DeclarationPrinter
        renderer.renderAnnotations(builder, descriptor, null)
        val options = renderer.options
        val properties = RenderOptions.PROPERTIES
        val visibilityRendered: Boolean
        // Visibility is omitted only for constructors of sealed classes, and only when
        // alwaysRenderVisibility is off. renderVisibility's return value records whether anything
        // was written, which the keyword decision below needs.
        if (options.alwaysRenderVisibility.read(properties[13], options) as Boolean
            || descriptor.getConstructedClass().getModality() != ModalityKind.SEALED
        ) {
            val visibility = descriptor.getVisibility()
            visibilityRendered = renderer.renderVisibility(visibility, builder)
        } else {
            visibilityRendered = false
        }
        renderer.renderMemberKind(builder, descriptor)
        val renderKeyword = options.renderConstructorKeyword.read(properties[39], options) as Boolean
        val isPrimary = descriptor.primary
        // The keyword appears when the options ask for it, when the constructor is secondary, or
        // when a visibility was written before it. For example, a primary constructor with
        // renderConstructorKeyword off and no visibility printed gets no keyword.
        val keywordRendered = renderKeyword || !isPrimary || visibilityRendered
        if (keywordRendered) {
            builder.append(renderer.renderKeyword("constructor"))
        }
        val containingClass = descriptor.getContainingDeclaration()
        if (options.renderConstructorTypeParameters.read(properties[24], options) as Boolean) {
            // The space separates the keyword from the class name. Without the keyword, the name
            // starts right where the builder left off.
            if (keywordRendered) {
                builder.append(" ")
            }
            renderer.renderName(containingClass, builder, true)
            val typeParameters = descriptor.getTypeParameters()
            renderer.renderTypeParameters(builder, typeParameters, false)
        }
        val valueParameters = descriptor.getValueParameters()
        renderer.renderValueParameters(builder, valueParameters, descriptor.hasSynthesizedParameterNames())
        // The delegation call is written only for a secondary constructor whose class is known and
        // has a primary constructor.
        if (options.renderDelegationCall.read(properties[15], options) as Boolean && !isPrimary && containingClass != null) {
            val primaryConstructor = containingClass.getPrimaryConstructor()
            if (primaryConstructor != null) {
                val parameters = (primaryConstructor as FunctionDeclImpl).getValueParameters()
                // Only parameters without defaults or varargs go into the delegation call
                val required = ArrayList<Any?>()
                for (parameter in parameters) {
                    val valueParameter = parameter as ValueParameterDeclImpl
                    if (!valueParameter.declaresDefaultValue() && valueParameter.varargElementType == null) {
                        required.add(parameter)
                    }
                }
                // If every parameter of the primary constructor declares a default value or is a
                // vararg, no delegation call is printed.
                if (!required.isEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.renderKeyword("this"))
                    // The required parameters are joined with ", " inside parentheses, each
                    // rendered through RenderLambdas.parameterName, right after the this keyword.
                    builder.append(required.joinToString(", ", "(", ")", transform = RenderLambdas.parameterName))
                }
            }
        }
        // The where-clause uses the same option as the type parameters, and it comes after the
        // delegation call, so it ends the rendered text.
        if (options.renderConstructorTypeParameters.read(RenderOptions.PROPERTIES[24], options) as Boolean) {
            val typeParameters = descriptor.getTypeParameters()
            renderer.renderWhereSuffix(typeParameters, builder)
        }
        return Unit
    }

    /**
     * Dispatches on the argument's name and the value's type. "k" maps an Int through
     * HeaderKind.byId. "mv" keeps an IntArray, stored as the same array object. "xs" keeps a
     * non-empty String, and "xi" keeps an Int. A value of the wrong type leaves the reader's field
     * as it was, and any other name is ignored.
     */
    override fun visit(name: Identifier, value: Any?) {
        val text = name.asString()
        val isKind = "k" == text
        val reader = target as HeaderReader
        if (isKind) {
            if (value is Int) {
                // An id with no entry in byId yields null, which is replaced with
                // HeaderKind.UNKNOWN, so kind is still set whenever the value is an Int.
                val headerKind = HeaderKind.byId[value] as HeaderKind?
                reader.kind = headerKind ?: HeaderKind.UNKNOWN
            }
        } else if ("mv" == text) {
            if (value is IntArray) {
                reader.metadataVersion = value
            }
        } else if ("xs" == text) {
            if (value is String) {
                if (!value.isEmpty()) {
                    reader.extraString = value
                }
            }
        } else if ("xi" == text) {
            if (value is Int) {
                reader.extraInt = value
            }
        } else if ("pn" == text && value is String && !value.isEmpty()) {
            // the package name is not kept
        }
    }

    /**
     * Works like c but stores the given connectionResult, which may be null, before calling y.n.
     * The lock is released in finally.
     */
    override fun r(connectionResult: ConnectionResult?) {
        val client = target as y
        client.s.lock()
        try {
            client.q = connectionResult
            y.n(client)
        } finally {
            client.s.unlock()
        }
    }

    /**
     * Returns a memory-cache hit only if it still suits this request. The strong cache is tried
     * first and the weak cache second. The hit's bitmap config and size are then checked, and null
     * is returned when memory-cache reads are disabled, when there is no cache, on a miss, or when
     * the hit fails a check.
     */
    fun getCachedValue(
        request: ImageLoadRequest,
        key: CacheKey,
        size: TargetSize,
        scale: ScaleMode
    ): CachedValue? {
        if (!request.memoryCachePolicy.readEnabled) {
            return null
        }
        // Reading value initializes the lazy cache on first use. A null cache means nothing is
        // looked up.
        val memoryCache = (target as ImageLoaderImpl).memoryCacheLazy.value as TwoLevelMemoryCache?
        var value: CachedValue?
        if (memoryCache != null) {
            value = memoryCache.strongCache.get(key)
            if (value == null) {
                val weakCache = memoryCache.weakCache
                // Weak entries are scanned while holding the weak cache's monitor. The first
                // entry, in list order, whose bitmap has not been collected is returned along with
                // its extras.
                value = synchronized(weakCache) {
                    val entries = (weakCache.entries as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                    var found: CachedValue? = null
                    if (entries != null) {
                        val count = entries.size
                        for (i in 0 until count) {
                            val entry = entries[i] as WeakEntry
                            val bitmap = entry.bitmapRef.get() as Bitmap?
                            val candidate = if (bitmap != null) CachedValue(bitmap, entry.extras) else null
                            if (candidate != null) {
                                found = candidate
                                break
                            }
                        }
                        // The counter is compared before it is incremented, so cleanUp runs on the
                        // lookup that finds it already at 10 or more. Only lookups that find an
                        // entry list for the key are counted.
                        if (weakCache.operationCount++ >= 10) {
                            weakCache.cleanUp()
                        }
                    }
                    found
                }
            }
        } else {
            value = null
        }
        if (value != null) {
            val bitmap = value.bitmap
            val config = bitmap.config
            val valid: Boolean
            // A bitmap without a config is checked as ARGB_8888. A config the request rejects
            // makes the hit invalid whatever its size.
            if (CompositeProvider.isConfigValid(request, config ?: Bitmap.Config.ARGB_8888)) {
                // A missing or non-Boolean sampled flag counts as not sampled.
                val isSampled = (value.extras["coil#is_sampled"] as? Boolean) ?: false
                // A request for the original size accepts only unsampled bitmaps.
                if (size == TargetSize.ORIGINAL) {
                    valid = !isSampled
                } else {
                    val transformationSize = key.extras["coil#transformation_size"] as String?
                    if (transformationSize != null) {
                        // A key that carries a transformation size matches only when it equals the
                        // requested size's string exactly. Transformed results are therefore never
                        // reused at another size.
                        valid = transformationSize == size.toString()
                    } else {
                        val width = bitmap.width
                        val height = bitmap.height
                        val widthDimension = size.width
                        // A dimension that is not in pixels becomes Int.MAX_VALUE, meaning
                        // unconstrained. In the exact check below, that dimension always passes.
                        val dstWidth = if (widthDimension is PixelDimension) widthDimension.px else Int.MAX_VALUE
                        val heightDimension = size.height
                        val dstHeight = if (heightDimension is PixelDimension) heightDimension.px else Int.MAX_VALUE
                        val multiplier = DecodeMath.computeSizeMultiplier(width, height, dstWidth, dstHeight, scale)
                        val allowInexactSize = RequestChecks.allowsInexactSize(request)
                        var sizeMatches = false
                        if (allowInexactSize) {
                            // The multiplier is capped at 1.0, so only downsampling is considered.
                            // Either dimension landing within one pixel is enough. For example, if
                            // computeSizeMultiplier gives 0.5 for a 200 by 100 bitmap and a
                            // 100-pixel target width, 100 minus 200 times 0.5 is 0, so the sizes
                            // match.
                            val downsampleMultiplier = if (multiplier > 1.0) 1.0 else multiplier
                            if (Math.abs(dstWidth - width * downsampleMultiplier) <= 1.0
                                || Math.abs(dstHeight - downsampleMultiplier * height) <= 1.0
                            ) {
                                sizeMatches = true
                            }
                        } else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || Math.abs(dstWidth - width) <= 1)
                            && (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || Math.abs(dstHeight - height) <= 1)
                        ) {
                            sizeMatches = true
                        }
                        valid = if (sizeMatches) {
                            true
                        } else {
                            // Without a size match, the hit is still accepted unless exact size is
                            // required and the multiplier is not exactly 1.0, or a sampled bitmap
                            // would need a multiplier above 1.0. For example, an unsampled bitmap
                            // with multiplier 2.0 under inexact sizing is accepted.
                            !(multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && isSampled)
                        }
                    }
                }
            } else {
                valid = false
            }
            if (valid) {
                return value
            }
        }
        return null
    }

    /**
     * Builds the memory-cache key that getCachedValue later looks up. Returns null when no keyer
     * produces a base key for this data, so such data is not cached in memory.
     */
    fun newCacheKey(
        request: ImageLoadRequest,
        data: Any,
        options: LoadOptions,
        eventListener: LoadEventListener?
    ): CacheKey? {
        val keyers = (target as ImageLoaderImpl).components.keyers
        val size = keyers.size
        var base: String? = null
        // Keyers are tried in list order. A keyer applies when its class is the data's runtime
        // class or a supertype of it. The first non-null key wins, and a keyer that returns null
        // lets later keyers try.
        for (i in 0 until size) {
            val pair = keyers[i] as Pair<*, *>
            val keyer = pair.first
            if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                base = (keyer as KeyProvider).key(data, options)
                if (base != null) {
                    break
                }
            }
        }
        if (base == null) {
            return null
        }
        val parameterEntries = request.parameters.entryMap
        val map: Map<Any?, Any?>
        if (parameterEntries.isEmpty()) {
            map = emptyMap()
        } else {
            map = LinkedHashMap()
            // A non-empty parameter map always ends in a ClassCastException
            val iterator = parameterEntries.entries.iterator()
            if (iterator.hasNext()) {
                iterator.next()
                throw ClassCastException()
            }
        }
        val transformations = request.transformations
        // With no transformations and no parameters, the key's extras are an empty map.
        if (transformations.isEmpty() && map.isEmpty()) {
            return CacheKey(base, emptyMap<Any?, Any?>())
        }
        val extras = map.toMutableMap()
        if (!transformations.isEmpty()) {
            val count = transformations.size
            for (i in 0 until count) {
                val transformation = transformations[i] as ImageTransformation
                // Each transformation's cacheKey is stored under a name built from its index i
                // with withIndex. The same transformations in a different order therefore give
                // different extras and different keys.
                extras[RuntimeHelpers.withIndex(i, "coil#transformation_")] = transformation.cacheKey
            }
            // The requested size is recorded only when there are transformations. getCachedValue
            // then requires an exact size match for such keys.
            extras["coil#transformation_size"] = options.size.toString()
        }
        return CacheKey(base, extras)
    }

    /**
     * Copies the finished task's outcome into the state's CompletionSource. When task.q() is true
     * the value from task.m() goes to setResult; otherwise task.l() goes to setException. The
     * continuation itself always returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        val state = target as ContinuationState
        if (task.q()) {
            val result = task.m()
            (state.completionSource as CompletionSource).setResult(result)
        } else {
            val exception = task.l()
            (state.completionSource as CompletionSource).setException(exception)
        }
        return null
    }

    // Returns the stored job id when it lies in 0..maxId, otherwise resets the counter and returns 0
    fun nextJobId(maxId: Int): Int {
        // Locks on the class object, so every instance shares one lock and concurrent callers
        // cannot read the same stored id.
        synchronized(MultiTypeHandler::class.java) {
            val database = target as WorkDatabase
            // database.c() is called before the read and write of next_job_scheduler_id, and
            // database.h() is called in finally. database.q() runs only after the write returns
            // without throwing.
            database.c()
            var result = 0
            var current = 0
            try {
                val stored = database.t().x0("next_job_scheduler_id")
                result = 0
                // A missing stored value counts as 0.
                current = stored?.toInt() ?: 0
                // The counter wraps to 0 after Int.MAX_VALUE instead of overflowing. For example,
                // a stored 5 writes 6 and the call returns 5 when maxId is at least 5.
                val next = if (current == Int.MAX_VALUE) 0 else current + 1
                database.t().A0(Preference("next_job_scheduler_id", next.toLong()))
                database.q()
            } finally {
                database.h()
            }
            // A stored id that is negative or above maxId makes the call return 0 and sets the
            // counter to 1. For example, with maxId 100 and a stored 101, the call writes 102,
            // then overwrites it with 1, and returns 0.
            if (current >= 0 && current <= maxId) {
                result = current
            } else {
                (target as WorkDatabase).t().A0(Preference("next_job_scheduler_id", 1L))
            }
            return result
        }
    }

    /**
     * Paint.color takes an ARGB Int, so the packed Long colour goes through
     * ColorConversions.toArgb first.
     */
    fun setNativeColor(value: Long) {
        val paint = target as Paint
        paint.color = ColorConversions.toArgb(value)
    }

    /**
     * Only 1 selects STROKE; every other value gives FILL.
     */
    fun setNativeStyle(style: Int) {
        val paint = target as Paint
        paint.style = if (style == 1) Paint.Style.STROKE else Paint.Style.FILL
    }

    /**
     * Renders a class header into builder: modifiers and keyword, name, type parameters, the
     * primary constructor, supertypes and the where-clause. Enum entries stop after the name, and
     * singletons skip the primary constructor.
     */
    fun visitClass(descriptor: ClassDeclBase, builder: StringBuilder): Any {
        val renderer = target as DeclarationPrinter
        val isEnumEntry = descriptor.getKind() == ClassKindType.ENUM_ENTRY
        // When startFromName is set, the whole prefix (annotations, context receivers, visibility,
        // modality, modifiers and keyword) is skipped, and output begins at the name.
        if (!renderer.startFromName()) {
            renderer.renderAnnotations(builder, descriptor, null)
            val contextReceivers = descriptor.getContextReceivers()
            renderer.renderContextReceivers(contextReceivers, builder)
            if (!isEnumEntry) {
                val visibility = descriptor.getVisibility()
                renderer.renderVisibility(visibility, builder)
            }
            // Modality is omitted where it is the default for the kind: abstract for an interface
            // and final for a singleton. An interface is therefore printed without "abstract".
            if ((descriptor.getKind() != ClassKindType.INTERFACE || descriptor.getModality() != ModalityKind.ABSTRACT)
                && (!descriptor.getKind().isSingleton() || descriptor.getModality() != ModalityKind.FINAL)
            ) {
                val modality = descriptor.getModality()
                renderer.renderModality(modality, builder, DeclarationPrinter.implicitModality(descriptor))
            }
            renderer.renderMemberModifiers(descriptor, builder)
            // Each modifier is printed only when its ModifierKind is enabled in the renderer and
            // the class actually has that property.
            renderer.renderModifier(builder, renderer.modifiers().contains(ModifierKind.INNER) && descriptor.isInner(), "inner")
            renderer.renderModifier(builder, renderer.modifiers().contains(ModifierKind.DATA) && descriptor.isData(), "data")
            renderer.renderModifier(builder, renderer.modifiers().contains(ModifierKind.INLINE) && descriptor.isInline(), "inline")
            renderer.renderModifier(builder, renderer.modifiers().contains(ModifierKind.VALUE) && descriptor.isValue(), "value")
            renderer.renderModifier(builder, renderer.modifiers().contains(ModifierKind.FUN) && descriptor.isFun(), "fun")
            // A companion object takes this keyword whatever its kind. Otherwise the keyword
            // follows the kind's ordinal, and an ordinal above 5 throws.
            val keyword = if (descriptor.isCompanionObject()) {
                "companion object"
            } else {
                when (descriptor.getKind().ordinal) {
                    0 -> "class"
                    1 -> "interface"
                    2 -> "enum class"
                    3 -> "enum entry"
                    4 -> "annotation class"
                    5 -> "object"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            builder.append(renderer.renderKeyword(keyword))
        }
        // Anonymous objects take a separate path below, because their name alone may not identify
        // them.
        val anonymous = DeclarationUtils.isAnonymousObject(descriptor)
        val options = renderer.options
        if (!anonymous) {
            if (!renderer.startFromName()) {
                DeclarationPrinter.renderSpaceIfNeeded(builder)
            }
            renderer.renderName(descriptor, builder, true)
        } else {
            // With renderCompanionObjectName on, "companion object" is written here only if the
            // prefix, which would already contain the keyword, was skipped. It is followed by "of
            // " and the containing declaration's name when there is one.
            if (options.renderCompanionObjectName.read(RenderOptions.PROPERTIES[30], options) as Boolean) {
                if (renderer.startFromName()) {
                    builder.append("companion object")
                }
                DeclarationPrinter.renderSpaceIfNeeded(builder)
                val containingDeclaration = descriptor.getContainingDeclaration()
                if (containingDeclaration != null) {
                    builder.append("of ")
                    val name = containingDeclaration.getName()
                    builder.append(renderer.formatName(name, false))
                }
            }
            // The object's own name is printed in verbose mode or whenever it is a real name
            // rather than ReservedNames.NO_NAME_PROVIDED.
            if (renderer.verbose() || descriptor.getName() != ReservedNames.NO_NAME_PROVIDED) {
                if (!renderer.startFromName()) {
                    DeclarationPrinter.renderSpaceIfNeeded(builder)
                }
                val name = descriptor.getName()
                builder.append(renderer.formatName(name, true))
            }
        }
        if (!isEnumEntry) {
            val typeParameters = descriptor.getDeclaredTypeParameters()
            renderer.renderTypeParameters(builder, typeParameters, false)
            renderer.renderCapturedTypeParameters(descriptor, builder)
            // Singletons never get a primary constructor in the output. Other kinds show it only
            // when renderPrimaryConstructor is on and the class has one.
            if (!descriptor.getKind().isSingleton()) {
                if (options.renderPrimaryConstructor.read(RenderOptions.PROPERTIES[7], options) as Boolean) {
                    val primaryConstructor = descriptor.getPrimaryConstructor()
                    if (primaryConstructor != null) {
                        builder.append(" ")
                        renderer.renderAnnotations(builder, primaryConstructor, null)
                        val constructorImpl = primaryConstructor as FunctionDeclImpl
                        val visibility = constructorImpl.getVisibility()
                        renderer.renderVisibility(visibility, builder)
                        builder.append(renderer.renderKeyword("constructor"))
                        val valueParameters = constructorImpl.getValueParameters()
                        renderer.renderValueParameters(builder, valueParameters, primaryConstructor.hasSynthesizedParameterNames())
                    }
                }
            }
            // Supertypes are skipped when withoutSuperTypes is on or when the class's default type
            // is Nothing.
            if (!(options.withoutSuperTypes.read(RenderOptions.PROPERTIES[21], options) as Boolean)
                && !BuiltInTypes.isNothing(descriptor.getDefaultType())
            ) {
                val supertypes = descriptor.getTypeConstructor().getSupertypes()
                // A lone Any or Any? supertype is implicit and is left out. A class that only
                // extends Any is printed with no ": ..." part, while one with a real base lists
                // every supertype separated by ", ".
                if (!supertypes.isEmpty()
                    && (supertypes.size != 1 || !BuiltInTypes.isAnyOrNullableAny(supertypes.iterator().next() as TypeRef))
                ) {
                    DeclarationPrinter.renderSpaceIfNeeded(builder)
                    builder.append(": ")
                    (supertypes as Iterable<Any?>).joinTo(builder, ", ", transform = RendererLambda(renderer, 2))
                }
            }
            // Reuses the declared type parameters read above, so the where-clause is written only
            // for non-enum-entry classes.
            renderer.renderWhereSuffix(typeParameters, builder)
        }
        return Unit
    }

    /**
     * Renders a function signature into builder in this order: the prefix unless startFromName is
     * set, "fun ", type parameters, receiver, name, value parameters, the receiver-after-name
     * part, the return type and the where-clause.
     */
    fun renderFunction(descriptor: FunctionDecl, builder: StringBuilder) {
        val renderer = target as DeclarationPrinter
        val startFromName = renderer.startFromName()
        val options = renderer.options
        if (!startFromName) {
            val properties = RenderOptions.PROPERTIES
            // With startFromDeclarationKeyword on, annotations and modifiers are skipped, but
            // "fun", the type parameters and the receiver are still written.
            if (!(options.startFromDeclarationKeyword.read(properties[5], options) as Boolean)) {
                renderer.renderAnnotations(builder, descriptor, null)
                val contextReceivers = descriptor.getContextReceiverParameters()
                renderer.renderContextReceivers(contextReceivers, builder)
                val visibility = descriptor.getVisibility()
                renderer.renderVisibility(visibility, builder)
                renderer.renderModalityForCallable(builder, descriptor)
                if (options.renderFunctionModifiers.read(properties[42], options) as Boolean) {
                    renderer.renderMemberModifiers(descriptor, builder)
                }
                renderer.renderOverride(builder, descriptor)
                if (options.renderFunctionModifiers.read(properties[42], options) as Boolean) {
                    // An inherited operator/infix modifier is repeated only when the options ask for it
                    val isOperator = if (descriptor.isOperator()) {
                        val overridden = descriptor.getOverriddenDescriptors()
                        overridden.isEmpty()
                            || overridden.none { (it as FunctionDecl).isOperator() }
                            || options.renderInheritedModifiers.read(RenderOptions.PROPERTIES[38], options) as Boolean
                    } else {
                        false
                    }
                    val isInfix = if (descriptor.isInfix()) {
                        val overridden = descriptor.getOverriddenDescriptors()
                        overridden.isEmpty()
                            || overridden.none { (it as FunctionDecl).isInfix() }
                            || options.renderInheritedModifiers.read(RenderOptions.PROPERTIES[38], options) as Boolean
                    } else {
                        false
                    }
                    renderer.renderModifier(builder, descriptor.isTailrec(), "tailrec")
                    renderer.renderModifier(builder, descriptor.isSuspend(), "suspend")
                    renderer.renderModifier(builder, descriptor.isInline(), "inline")
                    renderer.renderModifier(builder, isInfix, "infix")
                    renderer.renderModifier(builder, isOperator, "operator")
                } else {
                    renderer.renderModifier(builder, descriptor.isSuspend(), "suspend")
                }
                renderer.renderMemberKind(builder, descriptor)
                // Verbose mode adds inline comment markers for the two hiding flags so they show
                // in the rendered text.
                if (renderer.verbose()) {
                    if (descriptor.isHiddenToOvercomeSignatureClash()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (descriptor.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(renderer.renderKeyword("fun"))
            builder.append(" ")
            val typeParameters = descriptor.getTypeParameters()
            renderer.renderTypeParameters(builder, typeParameters, true)
            renderer.renderReceiver(builder, descriptor)
        }
        renderer.renderName(descriptor, builder, true)
        val valueParameters = descriptor.getValueParameters()
        renderer.renderValueParameters(builder, valueParameters, descriptor.hasSynthesizedParameterNames())
        renderer.renderReceiverAfterName(builder, descriptor)
        val returnType = descriptor.getReturnType()
        val properties = RenderOptions.PROPERTIES
        if (!(options.withoutReturnType.read(properties[10], options) as Boolean)) {
            // With renderUnitReturnType off, a Unit return type is left out. With it on, ": Unit"
            // is printed. A null return type always prints ": [NULL]", unless withoutReturnType
            // suppresses the return type entirely.
            if (!(options.renderUnitReturnType.read(properties[9], options) as Boolean) && returnType != null) {
                val builtInsName = BuiltInTypes.BUILT_INS_PACKAGE_NAME
                if (!BuiltInTypes.isType(returnType, BuiltInNames.UNIT)) {
                    builder.append(": ")
                    builder.append(renderer.renderType(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
            }
        }
        // The where-clause comes last, after the return type.
        val typeParameters = descriptor.getTypeParameters()
        renderer.renderWhereSuffix(typeParameters, builder)
    }

    /**
     * Used when this instance is the kind-2 provider made inside the PackageAccess constructor.
     * Each call creates a new ContextComponent for the factory's PackageAccess context.
     */
    override fun get(): Any {
        val context = ((target as InstanceFactory).instance as PackageAccess).context
        return ContextComponent(context)
    }

    companion object {
        @JvmStatic
        fun checkEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw RuntimeHelpers.unexpectedElement(iterator)
            }
        }

        @JvmStatic
        fun createSuccessResult(
            chain: InterceptorChain?,
            request: ImageLoadRequest,
            key: CacheKey,
            value: CachedValue
        ): LoadSuccess {
            val bitmap = value.bitmap
            val resources = request.context.resources
            val drawable = BitmapDrawable(resources, bitmap)
            val dataSource = LoadSource.MEMORY_CACHE
            val extras = value.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = (extras["coil#is_sampled"] as? Boolean) ?: false
            val validConfigs = BitmapConfigs.VALID_CONFIGS
            val isPlaceholderCached = chain != null && chain.isPlaceholderCached
            return LoadSuccess(drawable, request, dataSource, key, diskCacheKey, isSampled, isPlaceholderCached)
        }
    }
}
