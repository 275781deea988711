package com.zennoto.rentalcars.room_db.db

import dao.TripTypeMapping
import dao.TripTypeMapping_Impl
import app.db.location.LocationDbCallback
import X0.g_2
import kotlin.reflect.KClass
import m1.l

public class AppDataBase_Impl : AppDataBase() {
    /**
     * Built on the first dao() call and reused on every later call.
     */
    val daoLazy: Lazy<TripTypeMapping> = lazy {
        TripTypeMapping_Impl(this)
    }

    public override fun d(autoMigrationSpecs: LinkedHashMap<*, *>): List<Any> {
        val _autoMigrations: MutableList<Any> = mutableListOf<Any>()
        return _autoMigrations
    }

    /**
     * The two maps are passed empty; only "location_table" is named.
     */
    public override fun e(): l = l(this, LinkedHashMap(), LinkedHashMap(), "location_table")

    public override fun f(): g_2 {
        return LocationDbCallback(this)
    }

    public override fun k(): Set<Class<Any>> {
        val _autoMigrationSpecsSet: MutableSet<Class<Any>> = mutableSetOf<Class<Any>>()
        return _autoMigrationSpecsSet
    }

    public override fun l(): LinkedHashMap<KClass<out Any>, List<Any>> {
        val _typeConvertersMap: LinkedHashMap<KClass<out Any>, List<Any>> = LinkedHashMap<KClass<out
                Any>, List<Any>>()
        // TripTypeMapping is registered with an empty converter list.
        _typeConvertersMap.put(TripTypeMapping::class, emptyList())
        return _typeConvertersMap
    }

    public override fun dao(): TripTypeMapping = daoLazy.value
}
