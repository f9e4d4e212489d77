// Stand-in for the app's backend (the hosts of RemoteApi): the wallet: balances, records, orders, pay passwords, red packets; state and routes written from the app's calls.
package lumen.backend

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One line of a user's wallet: income (class 1) or expense (class 2), amount in cents, time in ms. */
class WalletRecord(val id: Int, val userId: Int, val income: Boolean, val mode: String, val cents: Long, val time: Long) {
    /** 1 success, 2 in process (a withdrawal waits for Alipay). */
    var status = 1
}

/** A recharge order made for a payment app; paid once the payment service reports it paid. */
class RechargeOrder(val orderNo: String, val userId: Int, val cents: Long, val payType: String, val time: Long) {
    var paid = false
}

/** A red packet one user sent another in a chat. */
class PacketRecord(val id: Int, val senderId: Int, val receiverId: Int, val cents: Long, val note: String, val time: Long)

/** The records of this area. */
class WalletState : AreaState {
    /** user id -> balance in cents. */
    val balances = HashMap<Int, Long>()
    val records = ArrayList<WalletRecord>()
    val orders = ArrayList<RechargeOrder>()
    /** user id -> the six-digit pay password. */
    val payPasswords = HashMap<Int, String>()
    /** token handed out by a passed SMS check -> user id, used once to set a pay password. */
    val verifyTokens = HashMap<String, Int>()
    val packets = ArrayList<PacketRecord>()
    private var nextId = 0

    fun balance(userId: Int): Long = balances[userId] ?: 0L

    fun amountText(userId: Int): String = text(balance(userId))

    fun text(cents: Long): String = BigDecimal.valueOf(cents, 2).toPlainString()

    /** Cents of an amount text ("12", "12.5"), or null when it is no positive amount of at most 2 decimals. */
    fun cents(amount: String): Long? = try {
        BigDecimal(amount.trim()).movePointRight(2).longValueExact().takeIf { it > 0 }
    } catch (e: Exception) {
        null
    }

    /** Changes the balance and keeps the record of it. */
    fun book(userId: Int, income: Boolean, mode: String, cents: Long, status: Int = 1): WalletRecord {
        balances[userId] = balance(userId) + if (income) cents else -cents
        return WalletRecord(++nextId, userId, income, mode, cents, System.currentTimeMillis())
            .also { it.status = status; records.add(it) }
    }

    /** The payment service reports an order paid: the balance grows by it, once. */
    fun orderPaid(orderNo: String) {
        val order = orders.firstOrNull { it.orderNo == orderNo } ?: throw ApiError(404, "订单不存在")
        if (order.paid) return
        order.paid = true
        book(order.userId, true, if (order.payType == "wechat") "微信充值" else "支付宝充值", order.cents)
    }

    /** Refused unless the user has a pay password and this is it. */
    fun checkPayPassword(userId: Int, password: String) {
        val kept = payPasswords[userId] ?: throw ApiError(400, "请先设置支付密码")
        if (kept != password) throw ApiError(400, "支付密码错误")
    }
}

internal fun BackendServer.walletRoutes() {
    val w = state.wallet
    val month = SimpleDateFormat("yyyy年MM月", Locale.CHINA)
    val monthKey = SimpleDateFormat("yyyy-MM", Locale.CHINA)

    // The balance details: the user's records, newest first, 10 a page, grouped by month with the
    // month's totals; "date" (yyyy-MM) keeps one month.
    router.get("wallet/record/{page}") { req ->
        val u = session(req)
        val date = req.param("date").trim()
        val mine = w.records.filter { it.userId == u.id && (date.isEmpty() || monthKey.format(Date(it.time)) == date) }
            .sortedByDescending { it.time }
        page(mine, req).groupBy { month.format(Date(it.time)) }.map { (label, rows) ->
            val all = mine.filter { month.format(Date(it.time)) == label }
            linkedMapOf(
                "date" to label,
                "inc" to w.text(all.filter { it.income }.sumOf { it.cents }),
                "dec" to w.text(all.filter { !it.income }.sumOf { it.cents }),
                "list" to rows.map {
                    linkedMapOf("status" to it.status, "class" to (if (it.income) 1 else 2), "mode" to it.mode,
                        "amount" to w.text(it.cents), "completion_time" to it.time)
                }
            )
        }
    }

    router.get("pay/method/{scene}") { req ->
        session(req)
        if (req.param("scene") != "recharge") throw ApiError(400, "不支持的支付场景")
        listOf(
            linkedMapOf("pay_mark" to "alipay", "pay_name" to "支付宝", "ext" to "支付宝账户余额或银行卡支付", "default" to 0, "amount" to 0),
            linkedMapOf("pay_mark" to "wechat", "pay_name" to "微信支付", "ext" to "微信零钱或银行卡支付", "default" to 0, "amount" to 0)
        )
    }

    // A recharge order; the money comes when the payment service reports the order paid.
    router.post("pay/recharge") { req ->
        val u = session(req)
        val cents = w.cents(req.param("recharge_amount")) ?: throw ApiError(400, "充值金额不正确")
        if (cents < 100 || cents > 100_000_000) throw ApiError(400, "充值金额须在1到1000000元之间")
        val type = req.param("pay_type")
        if (type != "wechat" && type != "alipay") throw ApiError(400, "请选择支付方式")
        val order = RechargeOrder("R" + state.randomToken().take(16), u.id, cents, type, state.now())
        w.orders.add(order)
        if (type == "wechat") {
            linkedMapOf("wechat_params" to linkedMapOf(
                "appid" to "lm-wechat", "partnerid" to "lm", "prepayid" to order.orderNo, "package" to "Sign=WXPay",
                "noncestr" to state.randomToken().take(16), "timestamp" to order.time.toString(), "sign" to state.randomToken()
            ))
        } else {
            linkedMapOf("ali_params" to "out_trade_no=${order.orderNo}&total_amount=${w.text(cents)}&subject=余额充值")
        }
    }

    router.post("wallet/withdraw") { req ->
        val u = session(req)
        if (req.param("account").isBlank()) throw ApiError(400, "请输入支付宝账号")
        val cents = w.cents(req.param("draw_amount")) ?: throw ApiError(400, "提现金额不正确")
        w.checkPayPassword(u.id, req.param("pay_password"))
        if (cents > w.balance(u.id)) throw ApiError(400, "余额不足")
        w.book(u.id, false, "提现到支付宝 " + req.param("account"), cents, status = 2)
        null
    }

    // The SMS check before setting a pay password: the code sent to the user's own mobile.
    router.post("verify") { req ->
        val u = session(req)
        require(req, "mobile", "code")
        if (req.param("mobile").trim() != u.mobile) throw ApiError(400, "手机号与账号不符")
        if (!state.takeSmsCode(u.mobile, req.param("code"))) throw ApiError(400, "验证码错误")
        val token = state.randomToken()
        w.verifyTokens[token] = u.id
        linkedMapOf("token" to token)
    }

    // Set with the token of a passed SMS check, or change with the old pay password.
    router.put("wallet/password") { req ->
        val u = session(req)
        val password = req.param("pay_password")
        if (!Regex("\\d{6}").matches(password)) throw ApiError(400, "支付密码须6位数字")
        val token = req.param("token")
        if (token.isNotEmpty()) {
            if (w.verifyTokens.remove(token) != u.id) throw ApiError(400, "验证已失效，请重新验证手机号")
        } else if (req.param("old_pay_password").isNotEmpty()) {
            if (w.payPasswords[u.id] != req.param("old_pay_password")) throw ApiError(400, "原支付密码错误")
        } else {
            throw ApiError(400, "请先验证手机号")
        }
        w.payPasswords[u.id] = password
        null
    }

    // A red packet to another user: paid from the sender's balance with the pay password; the app
    // makes no further call to open it, so the receiver's balance takes it as it is sent.
    router.post("envelope") { req ->
        val u = session(req)
        val receiver = state.user(req.intParam("receive_user_id") ?: 0) ?: throw ApiError(404, "用户不存在")
        if (receiver.id == u.id) throw ApiError(400, "不能给自己发红包")
        val cents = w.cents(req.param("amount")) ?: throw ApiError(400, "红包金额不正确")
        w.checkPayPassword(u.id, req.param("pay_password"))
        if (cents > w.balance(u.id)) throw ApiError(400, "余额不足")
        val packet = PacketRecord(state.newId(), u.id, receiver.id, cents, req.param("note"), state.now())
        w.packets.add(packet)
        w.book(u.id, false, "发红包", cents)
        w.book(receiver.id, true, "收红包", cents)
        linkedMapOf("envelope_id" to packet.id, "receive_user_id" to receiver.id, "amount" to w.text(cents))
    }
}
