package app.remote

import java.net.Inet4Address
import java.net.InetAddress
import okhttp3.Dns

/** The HTTP clients' Dns (app/remote/ServiceHolder): the system's lookup, IPv4 addresses first. */
class Ipv4FirstDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> =
        Dns.SYSTEM.lookup(hostname).sortedBy { it !is Inet4Address }
}
