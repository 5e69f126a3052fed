#!/usr/bin/env python3
"""Stand-in for the rate server (stubs/): serves every Urls endpoint on localhost.

POST /<endpoint> with the form field companyname answers, from data.json, that endpoint's entry
for that company as {"Status": "success", ...entry}; an unknown endpoint or company gets
Status "fail" and a Message. "{base}" in the data becomes this server's own address, so banner
URLs point at the PNG files beside this script, which GET /<name>.png serves.
Usage: python3 stubs/server.py [port]   (default 8765, the port in utils.Urls)"""
import json, os, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, body, kind):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8"))
        company = form.get("companyname", [""])[0]
        entry = DATA.get(self.path.strip("/"), {}).get(company)
        if entry is None:
            answer = {"Status": "fail", "Message": "No data for %s at %s" % (company, self.path)}
        else:
            answer = dict(entry, Status="success")
        text = json.dumps(answer).replace("{base}", "http://%s/" % self.headers["Host"])
        self.reply(200, text.encode("utf-8"), "application/json")

    def do_GET(self):
        name = os.path.basename(self.path)
        path = os.path.join(HERE, name)
        if name.endswith(".png") and os.path.isfile(path):
            with open(path, "rb") as f:
                self.reply(200, f.read(), "image/png")
        else:
            self.reply(404, b"not found", "text/plain")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    print("rate server stand-in on http://localhost:%d/" % port, flush=True)
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
