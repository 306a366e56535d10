package com.cyrizo.context.db.dao

import com.cyrizo.context.plugins.CyrizoContextPlugin

import f8.h1_2
import f8.j0_2
import f8.n0_2
import f8.s2_2
import f8.y0_2

@j0_2
interface CyrizoContextPluginDAO {
    @y0_2(onConflict = 1)
    fun insert(cyrizoContextPlugin: CyrizoContextPlugin)

    @s2_2
    fun update(cyrizoContextPlugin: CyrizoContextPlugin)

    @n0_2
    fun delete(cyrizoContextPlugin: CyrizoContextPlugin)

    /**
     * Removes every row of cyrizo_context_plugin.
     */
    @h1_2("DELETE FROM cyrizo_context_plugin")
    fun deleteAll()

    @h1_2("SELECT * FROM cyrizo_context_plugin")
    fun getAll(): List<CyrizoContextPlugin>

    /**
     * Looks up the plugin whose service column equals serviceName; the return type is non-null.
     */
    @h1_2("SELECT * FROM cyrizo_context_plugin where service = :serviceName")
    fun getSingle(serviceName: String): CyrizoContextPlugin
}
