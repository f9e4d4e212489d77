// Stand-in for the app's backend (the hosts of RemoteApi): the services these machines lack: uploads (files), location, places; state and routes written from the app's calls.
package lumen.backend

import java.security.MessageDigest
import java.util.Base64

/** A place of the map service's table (a POI): where it is and the area it lies in. */
class PlaceRecord(val id: String, val title: String, val address: String, val lat: Double, val lng: Double,
                  val province: String, val city: String, val district: String, val adCode: String)

/** The records of this area. */
class ServiceState : AreaState {
    /** Upload tokens handed out by qiniu_images -> the user they were handed to. */
    val uploadTokens = HashMap<String, Int>()
    /** The places the POI search looks through. */
    val places = ArrayList<PlaceRecord>()

    override fun seed(s: BackendState) {
        fun add(title: String, address: String, lat: Double, lng: Double, province: String, city: String, district: String, adCode: String) =
            places.add(PlaceRecord("P" + (places.size + 1), title, address, lat, lng, province, city, district, adCode))
        add("张江高科技园区", "张江路88号", 31.2040, 121.5900, "上海市", "上海市", "浦东新区", "310115")
        add("陆家嘴金融中心", "世纪大道100号", 31.2397, 121.4998, "上海市", "上海市", "浦东新区", "310115")
        add("世纪公园", "锦绣路1001号", 31.2165, 121.5430, "上海市", "上海市", "浦东新区", "310115")
        add("浦东新区建筑工地", "张江路99号", 31.2050, 121.5910, "上海市", "上海市", "浦东新区", "310115")
        add("人民广场", "人民大道120号", 31.2304, 121.4737, "上海市", "上海市", "黄浦区", "310101")
        add("朝阳商业中心工地", "建国路1号", 39.9087, 116.4700, "北京市", "北京市", "朝阳区", "110105")
        add("国贸大厦", "建国门外大街1号", 39.9090, 116.4590, "北京市", "北京市", "朝阳区", "110105")
        add("深圳湾科技生态园", "高新南十道", 22.5280, 113.9530, "广东省", "深圳市", "南山区", "440305")
    }
}

/** The URL a stored file key is served under (files/<key> of this backend); a URL stays as it is. */
fun BackendState.fileUrl(key: String): String =
    if (key.isEmpty() || key.contains("://")) key else baseUrl + "files/" + key

internal fun BackendServer.serviceRoutes() {
    // The map service's POI search (the PoiSearch shadow calls it): places whose name or address
    // holds the keyword, in the city when one is named; 10 per page, pages from 1 (as the service's
    // query keeps them: a page below 1 is taken as 1).
    router.get("place/search") { req ->
        val keyword = req.param("keyword").trim()
        val city = req.param("city").trim()
        val found = state.service.places.filter { p ->
            (keyword.isEmpty() || p.title.contains(keyword) || p.address.contains(keyword) || keyword.contains(p.address)) &&
                (city.isEmpty() || p.city == city || p.adCode == city)
        }
        val size = (req.intParam("page_size") ?: 10).coerceAtLeast(1)
        val page = (req.intParam("page") ?: 1).coerceAtLeast(1)
        linkedMapOf("count" to found.size, "pois" to found.drop((page - 1) * size).take(size).map {
            linkedMapOf("id" to it.id, "title" to it.title, "address" to it.address, "lat" to it.lat, "lng" to it.lng,
                "province" to it.province, "city" to it.city, "district" to it.district, "adcode" to it.adCode)
        })
    }

    // The upload token of the storage service: one per user, kept.
    router.get("qiniu_images") { req ->
        val u = session(req)
        val tokens = state.service.uploadTokens
        val token = tokens.entries.firstOrNull { it.value == u.id }?.key ?: state.randomToken().also { tokens[it] = u.id }
        linkedMapOf("images_token" to token, "video_token" to token)
    }

    // The storage service (the UploadManager shadow calls it): the file under its key, as the
    // storage service takes it: a known token, a key not taken yet.
    router.post("upload") { req ->
        require(req, "key", "file")
        if (state.service.uploadTokens[req.param("token")] == null) throw ApiError(401, "bad token")
        val key = req.param("key")
        if (state.files.containsKey(key)) throw ApiError(614, "file exists")
        val bytes = Base64.getDecoder().decode(req.param("file"))
        state.files[key] = bytes
        val hash = MessageDigest.getInstance("SHA-1").digest(bytes).joinToString("") { "%02x".format(it) }
        linkedMapOf("key" to key, "hash" to hash)
    }
}
