package app.music.dao

import com.box.music.io.entity.IP

/**
 * The ip table. IpDaoImpl implements the first members; the rest are the names callers use for the
 * same work.
 */
interface IpDao {
    suspend fun findByIp(ip: String): IP?

    /** The row stored last. */
    suspend fun findLatest(): IP?

    /** INSERT OR REPLACE. */
    suspend fun insert(vararg ips: IP)

    suspend fun getByIp(ip: String) = findByIp(ip)

    suspend fun findIp(ip: String) = findByIp(ip)

    suspend fun getCurrent() = findLatest()

    suspend fun insertAll(vararg ips: IP) = insert(*ips)
}
