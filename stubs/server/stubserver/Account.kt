// Log in, register, SMS codes, password, profile and deregistration calls.
package stubserver

fun AppServer.account() {
    route("/detection") { req ->
        val mobile = req.str("mobile").orEmpty()
        if (state.members.any { it.mobile == mobile }) req.ok(null, "请输入密码")
        else req.fail(201, "新用户，请验证手机号")
    }
    route("/getCode") { req ->
        val mobile = req.str("mobile").orEmpty()
        if (!Regex("^1[3-9]\\d{9}$").matches(mobile)) return@route req.fail(201, "请输入正确的手机号码")
        state.sendSms(mobile)
        req.ok(null, "验证码已发送")
    }
    route("/verificationCode") { req ->
        val mobile = req.str("mobile").orEmpty()
        if (!codeMatches(req)) return@route req.fail(201, "验证码错误")
        state.sms.remove(mobile)
        state.verified.add(mobile)
        req.ok(null, "验证成功")
    }
    route("/codeLogin") { req ->
        val m = state.members.firstOrNull { it.mobile == req.str("mobile") } ?: return@route req.fail(201, "该手机号未注册")
        if (!codeMatches(req)) return@route req.fail(201, "验证码错误")
        state.sms.remove(m.mobile)
        state.newToken(m)
        req.ok(loginInfo(m), "登录成功")
    }
    route("/passwordLogin") { req ->
        val m = state.members.firstOrNull { it.mobile == req.str("mobile") } ?: return@route req.fail(201, "该手机号未注册")
        if (m.password.isEmpty() || m.password != req.str("passWord")) return@route req.fail(201, "密码错误")
        state.newToken(m)
        req.ok(loginInfo(m), "登录成功")
    }
    route("/setPassword") { req ->
        val mobile = req.str("mobile").orEmpty()
        val password = req.str("passWord").orEmpty()
        if (mobile !in state.verified) return@route req.fail(201, "请先验证手机号")
        if (password.length !in 8..16) return@route req.fail(201, "设置密码必须为8-16位字符")
        state.verified.remove(mobile)
        val m = state.members.firstOrNull { it.mobile == mobile } ?: state.newMember(mobile)
        m.password = password
        state.newToken(m)
        req.ok(loginInfo(m), "设置成功")
    }
    route("/updatePassword") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val password = req.str("newPassWord").orEmpty()
        if (m.password != req.str("oldPassWord")) return@route req.fail(201, "原密码错误")
        if (password.length !in 8..16) return@route req.fail(201, "设置密码必须为8-16位字符")
        m.password = password
        req.ok(null, "密码修改成功")
    }
    route("/setLogout") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        if (req.long("memberInfoId") != m.id) return@route req.fail(201, "账号信息不符")
        state.members.remove(m)
        req.ok(null, "账号已注销")
    }
    route("/updateMemberInfo") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val name = req.str("nickName")?.trim().orEmpty()
        if (name.isEmpty()) return@route req.fail(201, "请输入昵称")
        m.nickname = name
        req.ok(loginInfo(m), "修改成功")
    }
    route("/updateUserHead") { req ->
        val m = member(req) ?: return@route notLoggedIn(req)
        val bytes = req.files["head"]?.takeIf { it.isNotEmpty() } ?: return@route req.fail(201, "请选择头像")
        m.head = saveFile(bytes, "png")
        req.ok(loginInfo(m), "头像上传成功")
    }
}

/** The request's code is the last one sent to its mobile. */
private fun AppServer.codeMatches(req: Req): Boolean {
    val sent = state.sms[req.str("mobile").orEmpty()]
    return sent != null && sent == req.str("code")
}

/** What SharedPreferenceUtil.writeInfoSp stores from Data; headUrl is never null (the centre reads it with !!). */
fun AppServer.loginInfo(m: Member): Map<String, Any?> = mapOf(
    "id" to m.id, "mobile" to m.mobile, "nickName" to m.nickname, "headUrl" to (m.head.takeIf { it.isNotEmpty() }?.let { abs(it) } ?: ""), "token" to m.token
)
