// Stand-in for the app's backend (the hosts of RemoteApi): the in-memory state every answer is
// built from (users, sessions, SMS codes, published records), written from the app's calls.
package lumen.backend

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.util.UUID
import javax.imageio.ImageIO

class CompanyRecord(val id: Int, val userId: Int, var name: String, var address: String, var status: Int, val createTime: Long)

class UserRecord(val id: Int, var mobile: String, val imToken: String, val createTime: Long) {
    var openid = ""
    var nickName = ""
    var realName = ""
    var userIcon = ""
    var userIconKey = ""
    var sex = 0
    var birthday = ""
    var areaCode = 0
    var profile = ""
    var background = ""
    var lng = ""
    var lat = ""
    var location = ""
    /** "1" foreman/recruiter, "2" worker, "" or "0" not chosen yet. */
    var currentIdentify = ""
    var personalAuth = 0
    var workStatus = 0
    /** Certification flags: group leader, project manager, construction manager. */
    var groupLeader = 0
    var projectManager = 0
    var constructionManager = 0
    var company: CompanyRecord? = null
    /** The recruiter's form (name, sex, birthday) filled once, as a worker's resume is. */
    var recruiterInfo = false
    var activeTime = createTime
}

class AppVersionRecord(var id: Int, var version: String, var desc: String, var type: Int, var downloadUrl: String)

class BannerRecord(val id: Int, val type: Int, var image: String, var targetType: Int, var targetId: String, var webUrl: String, var targetUrl: String)

class RecruitRecord(val id: Int, val userId: Int, val createTime: Long) {
    var type = 1
    var title = ""
    var projectDesc = ""
    var status = 1
    var employType = 1
    var recruitNum = 0
    var salaryType = 0
    var salaryMin = 0
    var salaryMax = 0
    var totalAmount = 0
    /** 包工: unit price, its unit (1-based) and the scale. */
    var price = 0
    var unit = 0
    var scale = 0
    var workType = 0
    var projectType = 0
    var areaCode = 0
    var address = ""
    var lng = ""
    var lat = ""
    var projectName = ""
    var contractor = ""
    var subcontractor = ""
    var treatment: List<String> = emptyList()
    var images: List<String> = emptyList()
    var clickCount = 0
}

class ResumeRecord(val id: Int, val userId: Int, val createTime: Long) {
    var workTypes: List<Int> = emptyList()
    var workYears = 0
    var proficiency = 0
    var desc = ""
    var expectCity = 0
    var workStatus = 0
    var salaryType = 0
    var salaryMin = 0
    var salaryMax = 0
}

class GroupRecord(val id: Int, val leaderId: Int, val createTime: Long) {
    var name = ""
    var workTypes: List<Int> = emptyList()
    var areaCode = 0
    var desc = ""
    var experience = ""
    var workStatus = 0
    var images: List<String> = emptyList()
    val memberIds = ArrayList<Int>()
}

class TeamRecord(val id: Int, val leaderId: Int, val createTime: Long) {
    var name = ""
    var companyName = ""
    var areaCode = 0
    var desc = ""
    var constructionExperience = 0
    var projectTypes: List<Int> = emptyList()
    var images: List<String> = emptyList()
    val memberIds = ArrayList<Int>()
    val groupIds = ArrayList<Int>()
}

class ProjectRecord(val id: Int, val userId: Int, val createTime: Long) {
    var title = ""
    var minPrice = 0
    var maxPrice = 0
    var price = 0
    var classId = 0
    var step = 0
    var areaCode = 0
    var endTime = 0L
    var desc = ""
    var status = 1
    var beginTime = 0L
    var hidePrice = 0
    var contractor = ""
    var subcontractor = ""
    var tags: List<String> = emptyList()
    var images: List<String> = emptyList()
}

class PostRecord(val id: Int, val userId: Int, val createTime: Long) {
    var content = ""
    var subjects: List<String> = emptyList()
    var images: List<String> = emptyList()
    var lat = ""
    var lng = ""
    var location = ""
    val likes = LinkedHashSet<Int>()
    var commentCount = 0
}

/** The records of one area; seed adds its starting records once the shared ones stand. */
interface AreaState {
    fun seed(s: BackendState) {}
}

class BackendState {
    private val random = SecureRandom()
    private var nextId = 0

    val currentVersion = AppVersionRecord(1, "1.0", "", 0, "")
    /** Shortcut for tests: the version string of the current version record. */
    var appVersion: String
        get() = currentVersion.version
        set(value) { currentVersion.version = value }

    val users = ArrayList<UserRecord>()
    /** access token -> user id. */
    val sessions = HashMap<String, Int>()
    /** mobile -> code still waiting to be used; lastCodes keeps every last code sent. */
    val smsCodes = HashMap<String, String>()
    val lastCodes = HashMap<String, String>()

    val banners = ArrayList<BannerRecord>()
    /** Pictures the backend serves under files/ (path after files/ -> PNG bytes). */
    val files = HashMap<String, ByteArray>()
    /** Where this backend is reached; picture URLs start with it. */
    var baseUrl = "http://127.0.0.1/"
    val recruits = ArrayList<RecruitRecord>()
    val resumes = ArrayList<ResumeRecord>()
    val groups = ArrayList<GroupRecord>()
    val teams = ArrayList<TeamRecord>()
    val projects = ArrayList<ProjectRecord>()
    val posts = ArrayList<PostRecord>()

    /** Lookup tables: work types, project types (fields of a team), project classes, subjects. */
    val workTypes = LinkedHashMap<Int, String>()
    val projectTypes = LinkedHashMap<Int, String>()
    val projectClasses = LinkedHashMap<Int, String>()
    val subjects = LinkedHashMap<String, Int>()
    /** Area names by code (province 310000, city 310100, district 310115). */
    val areaNames = HashMap<Int, String>()

    /** Each area's own records, kept beside its routes. */
    val service = ServiceState()
    val account = AccountState()
    val home = HomeState()
    val detail = DetailState()
    val publish = PublishState()
    val circle = CircleState()
    val chat = ChatState()
    val team = TeamState()
    val mine = MineState()
    val wallet = WalletState()
    val note = NoteState()
    val cert = CertState()

    fun newId(): Int = ++nextId

    fun now(): Long = System.currentTimeMillis() / 1000

    fun randomToken(): String = UUID.randomUUID().toString().replace("-", "")

    fun newSmsCode(mobile: String): String {
        val code = (1000 + random.nextInt(9000)).toString()
        smsCodes[mobile] = code
        lastCodes[mobile] = code
        return code
    }

    /** True and the code is used up when it matches the one kept for the mobile. */
    fun takeSmsCode(mobile: String, code: String): Boolean {
        val kept = smsCodes[mobile] ?: return false
        if (kept != code.trim()) return false
        smsCodes.remove(mobile)
        return true
    }

    fun user(id: Int): UserRecord? = users.firstOrNull { it.id == id }

    fun userByMobile(mobile: String): UserRecord? = users.firstOrNull { it.mobile.isNotEmpty() && it.mobile == mobile }

    fun userByOpenid(openid: String): UserRecord? = users.firstOrNull { it.openid.isNotEmpty() && it.openid == openid }

    fun userOfToken(token: String?): UserRecord? = token?.let { sessions[it] }?.let { user(it) }

    fun newUser(mobile: String): UserRecord {
        val user = UserRecord(newId(), mobile, randomToken(), now())
        if (mobile.length >= 4) user.nickName = "用户" + mobile.takeLast(4)
        users.add(user)
        return user
    }

    fun newSession(user: UserRecord): String {
        val token = randomToken()
        sessions[token] = user.id
        user.activeTime = now()
        return token
    }

    /** Keeps a plain picture (one colour, a lighter band across the middle) and returns its URL. */
    fun picture(path: String, width: Int, height: Int, rgb: Int): String {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val light = (rgb and 0xFEFEFE shr 1) + 0x808080
        for (y in 0 until height) for (x in 0 until width) image.setRGB(x, y, if (y in height / 3 until height * 2 / 3) light else rgb)
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        files[path] = out.toByteArray()
        return baseUrl + "files/" + path
    }

    fun subjectId(content: String): Int = subjects.getOrPut(content) { subjects.size + 1 }

    fun provinceOf(code: Int): Int = if (code >= 100000) code / 10000 * 10000 else 0
    fun cityOf(code: Int): Int = if (code >= 100000) code / 100 * 100 else 0

    /** "Province City District" from an area code, names that repeat kept once; "" when unknown. */
    fun pcaText(code: Int): String =
        listOf(provinceOf(code), cityOf(code), code).mapNotNull { areaNames[it] }.distinct().joinToString(" ")

    /** An area filter matches a record when it names the record's district, city or province. */
    fun inArea(filter: String, code: Int): Boolean {
        val f = filter.trim().toIntOrNull() ?: return true
        if (f == 0) return true
        return f == code || f == cityOf(code) || f == provinceOf(code)
    }

    /**
     * Seed data so the screens show content before anything is published: a few publishers, and
     * their recruit, resume, group, team, project and post records, banners and lookup tables.
     */
    fun seed() {
        currentVersion.apply { version = "1.0"; desc = "首个版本"; type = 0; downloadUrl = "http://127.0.0.1/app.apk" }
        listOf(1 to "木工", 2 to "瓦工", 3 to "钢筋工", 4 to "电工", 5 to "水暖工", 6 to "油漆工").forEach { workTypes[it.first] = it.second }
        listOf(1 to "房建", 2 to "市政", 3 to "装修", 4 to "水利").forEach { projectTypes[it.first] = it.second }
        listOf(1 to "土建工程", 2 to "装饰工程", 3 to "安装工程").forEach { projectClasses[it.first] = it.second }
        // places named from the area data the app's pickers read (its all_area.json, on the classpath by stubs/pom.xml)
        fun name(areas: JsonArray?) {
            areas?.map { it.asJsonObject }?.forEach { areaNames[it["code"].asInt] = it["name"].asString; name(it.getAsJsonArray("child")) }
        }
        name(JsonParser.parseString(javaClass.getResource("/all_area.json")!!.readText()).asJsonArray)

        val t = now() - 86400
        val wang = newUser("13800000001").apply {
            nickName = "王师傅"; realName = "王建国"; sex = 1; birthday = "1980-05-01"; areaCode = 310115
            location = "上海市浦东新区"; currentIdentify = "1"; personalAuth = 1; groupLeader = 1; recruiterInfo = true
            userIcon = "http://127.0.0.1/icons/wang.png"
        }
        val li = newUser("13800000002").apply {
            nickName = "李工"; realName = "李明"; sex = 1; birthday = "1975-09-12"; areaCode = 110105
            location = "北京市朝阳区"; currentIdentify = "1"; personalAuth = 1; constructionManager = 1; projectManager = 1; recruiterInfo = true
            userIcon = "http://127.0.0.1/icons/li.png"
        }
        li.company = CompanyRecord(newId(), li.id, "北京建工集团", "北京市朝阳区建国路1号", 1, t)
        val zhao = newUser("13800000003").apply {
            nickName = "赵小红"; sex = 2; birthday = "1992-03-20"; areaCode = 440305
            location = "深圳市南山区"; currentIdentify = "2"; workStatus = 1
            userIcon = "http://127.0.0.1/icons/zhao.png"
        }
        val sun = newUser("13800000004").apply {
            nickName = "孙大力"; sex = 1; birthday = "1988-11-02"; areaCode = 310115
            location = "上海市浦东新区"; currentIdentify = "2"
        }

        recruits.add(RecruitRecord(newId(), wang.id, t).apply {
            type = 1; title = "招木工5名"; projectDesc = "住宅楼模板施工，包吃住"; employType = 1; recruitNum = 5
            salaryType = 2; salaryMin = 300; salaryMax = 400; workType = 1; areaCode = 310115
            address = "上海市浦东新区张江路88号"; lng = "121.59"; lat = "31.20"; treatment = listOf("包吃", "包住")
        })
        recruits.add(RecruitRecord(newId(), li.id, t + 600).apply {
            type = 2; title = "钢筋班组承包"; projectDesc = "商业综合体钢筋绑扎"; employType = 2; recruitNum = 20
            totalAmount = 500000; workType = 3; projectType = 1; areaCode = 110105; projectName = "朝阳商业中心"
            address = "北京市朝阳区建国路1号"; lng = "116.47"; lat = "39.91"; treatment = listOf("工资日结")
        })
        recruits.add(RecruitRecord(newId(), li.id, t + 1200).apply {
            type = 1; title = "招电工2名"; projectDesc = "办公楼强弱电安装"; employType = 1; recruitNum = 2
            salaryType = 3; salaryMin = 8000; salaryMax = 12000; workType = 4; areaCode = 110105
            address = "北京市朝阳区"; lng = "116.47"; lat = "39.92"
        })

        resumes.add(ResumeRecord(newId(), zhao.id, t).apply {
            workTypes = listOf(6); workYears = 5; proficiency = 2; desc = "做过多个精装修项目"; expectCity = 440300
            workStatus = 1; salaryType = 2; salaryMin = 250; salaryMax = 350
        })
        resumes.add(ResumeRecord(newId(), sun.id, t + 300).apply {
            workTypes = listOf(2, 3); workYears = 12; proficiency = 3; desc = "瓦工钢筋工都能做"; expectCity = 310100
            salaryType = 2; salaryMin = 350; salaryMax = 450
        })

        val group = GroupRecord(newId(), wang.id, t).apply {
            name = "王师傅木工班组"; workTypes = listOf(1, 2); areaCode = 310115; desc = "十年木工班组，干活细致"
            experience = "参与浦东多个住宅项目"; workStatus = 1
            memberIds.addAll(listOf(wang.id, sun.id))
        }
        groups.add(group)
        teams.add(TeamRecord(newId(), li.id, t).apply {
            name = "李工施工队"; companyName = li.company!!.name; areaCode = 110105; desc = "承接房建、市政工程"
            constructionExperience = 3; projectTypes = listOf(1, 2)
            memberIds.addAll(listOf(li.id, wang.id)); groupIds.add(group.id)
        })

        projects.add(ProjectRecord(newId(), li.id, t).apply {
            title = "朝阳商业中心主体施工"; minPrice = 200; maxPrice = 300; classId = 1; step = 1; areaCode = 110105
            endTime = t + 90 * 86400; desc = "主体结构施工，需钢筋、木工班组"
        })
        projects.add(ProjectRecord(newId(), li.id, t + 900).apply {
            title = "浦东公寓精装修"; price = 150; classId = 2; step = 2; areaCode = 310115
            endTime = t + 60 * 86400; desc = "公寓精装修，需油漆工"
        })

        posts.add(PostRecord(newId(), wang.id, t).apply {
            content = "今天工地收工早，大家辛苦了"; subjects = listOf("工地日常"); location = "上海市浦东新区"
            lat = "31.20"; lng = "121.59"; images = listOf("http://127.0.0.1/images/site1.jpg")
            likes.add(sun.id); subjectId("工地日常")
        })
        posts.add(PostRecord(newId(), zhao.id, t + 100).apply {
            content = "找一份深圳的油漆活，有没有老板招人"; subjects = listOf("找活"); subjectId("找活")
        })

        banners.add(BannerRecord(newId(), 1, picture("banners/home1.png", 750, 300, 0x3AAAE4), 1, "", "http://127.0.0.1/pages/home1.html", ""))
        banners.add(BannerRecord(newId(), 1, picture("banners/home2.png", 750, 300, 0xE4823A), 2, recruits[0].id.toString(), "", ""))
        banners.add(BannerRecord(newId(), 2, picture("banners/mine1.png", 750, 300, 0x4CAF50), 1, "", "http://127.0.0.1/pages/mine1.html", ""))
        listOf(service, account, home, detail, publish, circle, chat, team, mine, wallet, note, cert).forEach { it.seed(this) }
    }
}
