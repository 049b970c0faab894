# Stands in for the clinic's JSON API server, which can't be had: serves every endpoint the app
# calls from stubs/data.json, kept and changed in memory. Python 3 standard library only.
# Usage: python3 stubs/server.py [port]   (default 8765, binds 127.0.0.1)
import json
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.loads(f.read().replace("http://localhost:8765/", "http://localhost:%d/" % PORT))
DATA["clients"] = []
DATA["feedbacks"] = []
LOCK = threading.Lock()

USER_FIELDS = ("id", "telphone", "pwd", "face", "username")


def ok(msg="成功", **value):
    return {"resultcode": "200", "resultmsg": msg, "resultvalue": value}


def fail(code, msg):
    return {"resultcode": code, "resultmsg": msg, "resultvalue": {}}


def find_user(telphone):
    return next((u for u in DATA["users"] if u["telphone"] == telphone), None)


def articles_for(title):
    tabs = [c["nname"] for c in DATA["articlec"] if c["parent"] == title]
    return [a for a in DATA["categorya"] if a["category"] == title or a["category"] in tabs or title in a["title"]]


def city(p, key):
    c = DATA["cities"].get(p("title"))
    if c is None:
        return fail("404", "该城市暂未开通")
    return ok(**{key: c[key]})


def rename(p):
    user = find_user(p("telphone"))
    if user is None:
        return fail("400", "用户不存在")
    user["username"] = p("username")
    return ok("修改成功")


def change_password(p):
    user = find_user(p("telphone"))
    if user is None:
        return fail("400", "用户不存在")
    if user["pwd"] != p("oldpwd"):
        return fail("400", "原密码错误")
    user["pwd"] = p("pwd")
    return ok("修改成功")


def login(p):
    user = find_user(p("telphone"))
    if user is None or user["pwd"] != p("pwd"):
        return fail("400", "账号或密码错误")
    return ok("登录成功", user={k: user[k] for k in USER_FIELDS})


def number2(p):
    DATA["number"] += 1
    return ok(number=str(DATA["number"]))


def add_clients(p):
    DATA["clients"].append(p.all)
    return ok("提交成功")


def feedback(p):
    if not p("content"):
        return fail("400", "反馈内容不能为空")
    DATA["feedbacks"].append({"telphone": p("telphone"), "content": p("content")})
    return ok("感谢您的反馈")


def mycollect(p):
    user = find_user(p("telphone"))
    if user is None:
        return fail("400", "用户不存在")
    return ok(categorya=[a for a in DATA["categorya"] if a["id"] in user["collect"]])


ROUTES = {
    "indeximg": lambda p: ok(indeximg=DATA["indeximg"]),
    "listpic1": lambda p: ok(listpic1=DATA["listpic1"]),
    "selkeyword": lambda p: ok(DATA["keytime"], selkeyword=DATA["selkeyword"]),
    "contactus": lambda p: ok(contactus=DATA["contactus"]),
    "category": lambda p: ok(category=DATA["category"]),
    "articlec": lambda p: ok(articlec=[c for c in DATA["articlec"] if c["parent"] == p("title")],
                             categorya=[a for a in DATA["categorya"] if a["category"] == p("title")]),
    "categorya": lambda p: ok(categorya=articles_for(p("title"))),
    "categoryd": lambda p: ok(categoryd=[d for d in DATA["categoryd"] if d["category"] == p("title")]),
    "numbers": lambda p: ok(number=str(DATA["number"])),
    "number2": number2,
    "selswt": lambda p: city(p, "selswt"),
    "onecaseswt": lambda p: city(p, "onecaseswt"),
    "rename": rename,
    "ChangePassword": change_password,
    "Add_ClientS": add_clients,
    "login": login,
    "feedback": feedback,
    "mycollect": mycollect,
    "version": lambda p: ok(versioncode=DATA["versioncode"]),
    # read-back of the stored client records (not an app endpoint): how many have this phone1
    "clients": lambda p: ok(number=str(sum(c.get("phone1") == p("phone1") for c in DATA["clients"]))),
}


class Params:
    def __init__(self, query):
        self.all = {k: v[0] for k, v in parse_qs(query, keep_blank_values=True, encoding="utf-8").items()}

    def __call__(self, key):
        return self.all.get(key, "")


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body, ctype):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def handle_request(self, body=""):
        url = urlsplit(self.path)
        path = url.path.strip("/")
        if path.startswith("page/"):
            name = path[5:]
            html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title></head><body><p>%s</p></body></html>" % (name, name)
            return self.answer(200, html.encode("utf-8"), "text/html; charset=utf-8")
        route = ROUTES.get(path)
        if route is None:
            return self.answer(404, b"not found", "text/plain")
        # passwords are read from a POST body only, never from the URL
        query = "" if path in ("login", "ChangePassword") else url.query
        with LOCK:
            result = route(Params(query + "&" + body))
        self.answer(200, json.dumps(result, ensure_ascii=False).encode("utf-8"), "application/json; charset=utf-8")

    def do_GET(self):
        self.handle_request()

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        self.handle_request(self.rfile.read(length).decode("utf-8"))

    def log_message(self, format, *args):
        pass


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
