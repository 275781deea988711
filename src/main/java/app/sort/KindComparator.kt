/*
 * Sorts objects of mixed types with a single Comparator. The kind, fixed at construction, picks
 * how both arguments are cast and compared, so every element must be of the type that kind expects
 * or the cast throws. Most kinds compare one field in ascending order. Kinds 0 and 11 put larger
 * values first, kind 11 chains several tie-breakers, and any unlisted kind falls back to natural
 * ordering.
 */
package app.sort

import android.view.View
import app.viewtree.ViewZOrder
import com.zennoto.rentalcars.dataprovider.AdsData
import entries.ComparatorFunction
import entries.NamedEntry
import indexed.IndexedItem
import items.ItemOrder
import java.lang.reflect.Method
import keys.SortKey
import ranked.RankedEntry
import recycler.PositionedItem
import recycler.ViewHolderEntry
import scored.ScoredEntry
import scoring.PriorityItem
import scoring.WeightedItem

/**
 * kind is checked on every compare call, and values 0 to 19 have their own rules.
 */
class KindComparator(val kind: Int) : Comparator<Any> {
    override fun compare(x: Any, y: Any): Int {
        return when (kind) {
            0 -> {
                // Views with the higher z value come first
                val xZ = ViewZOrder.getZ(x as View)
                val yZ = ViewZOrder.getZ(y as View)
                // For z 4.0 against 2.0 the result is -1, so the view with the higher z sorts
                // first, and equal z gives 0.
                if (xZ > yZ) -1 else if (xZ < yZ) 1 else 0
            }

            1 -> {
                // Only the first element is compared, by subtraction: [3] against [7] gives -4.
                // Values very far apart can overflow Int and flip the sign.
                val xArray = x as IntArray
                val yArray = y as IntArray
                (xArray[0] - yArray[0]).toInt()
            }

            // Kinds 2, 3 and 4 behave identically, and compareValues puts a null before any
            // non-null value.
            2 -> compareValues((x as AdsData).rank, (y as AdsData).rank)
            3 -> compareValues((x as AdsData).rank, (y as AdsData).rank)
            4 -> compareValues((x as AdsData).rank, (y as AdsData).rank)
            5 -> {
                // toInt() truncates the difference, so a fractional rank gap such as 0.4 counts as
                // a tie.
                val xData = x as RankedEntry
                val yData = y as RankedEntry
                (xData.rank - yData.rank).toInt()
            }

            6 -> compareValues((x as ItemOrder).order, (y as ItemOrder).order)
            // Only names are compared, so overloaded methods tie.
            7 -> compareValues((x as Method).name, (y as Method).name)
            8 -> {
                compareValues(
                    (x as NamedEntry).name,
                    (y as NamedEntry).name
                )
            }

            // The shared function must return a Number, and that Number is truncated to Int.
            9 -> (ComparatorFunction.instance.invoke(x, y) as Number).toInt()
            10 -> {
                val xPoint = x as PositionedItem
                val yPoint = y as PositionedItem
                (xPoint.position - yPoint.position).toInt()
            }

            11 -> {
                val xNode = x as ViewHolderEntry
                val yNode = y as ViewHolderEntry
                when {
                    (xNode.recyclerView == null) != (yNode.recyclerView == null) -> if (xNode.recyclerView == null) 1 else -1
                    xNode.immediate != yNode.immediate -> if (xNode.immediate) -1 else 1
                    xNode.priority != yNode.priority -> yNode.priority - xNode.priority
                    else -> xNode.distance - yNode.distance
                }
            }

            // Views higher on screen come first.
            12 -> (x as View).top - (y as View).top
            // Kinds 13 and 14 are identical and order entries by Int key, with a null key first. A
            // key that is not an Int throws on the cast.
            13 -> compareValues((x as Map.Entry<*, *>).key as Int?, (y as Map.Entry<*, *>).key as Int?)
            14 -> compareValues((x as Map.Entry<*, *>).key as Int?, (y as Map.Entry<*, *>).key as Int?)
            15 -> compareValues((x as PriorityItem).priority, (y as PriorityItem).priority)
            16 -> compareValues((x as WeightedItem).weight, (y as WeightedItem).weight)
            17 -> compareValues((x as SortKey).value, (y as SortKey).value)
            18 -> {
                val xNode = x as ScoredEntry
                val yNode = y as ScoredEntry
                (xNode.score - yNode.score).toInt()
            }
            // compareTo keeps the sign correct even for indices that are far apart.
            19 -> (x as IndexedItem).index.compareTo((y as IndexedItem).index)
            else -> (x as Comparable<Any?>).compareTo(y)
        }
    }
}
