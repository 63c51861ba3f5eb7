#!/usr/bin/env python3
"""Keeps the resource ids that aapt gives equal to those in R.java.

  res_ids.py gen          writes res/values/public.xml (every resource res/ defines, pinned to its
                          R.java id) and res/values/ids.xml (every R.id)
  res_ids.py check APK    fails when a resource in APK has another id than R.java, or none there
"""
import os, re, subprocess, sys
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, "src/main/res")
R_JAVA = os.path.join(ROOT, "src/main/java/com/brarotix/psd/R.java")
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
              "string-array": "array", "integer-array": "array", "array": "array",
              "integer": "integer", "bool": "bool", "drawable": "drawable"}


def r_ids():
    ids, kind = {}, None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.match(r"\s*public static final int (\w+) = (0x[0-9a-f]+);", line)
        if m:
            ids[(kind, m.group(1))] = int(m.group(2), 16)
    return ids


def defined():
    found = set()
    for d in sorted(os.listdir(RES)):
        kind = d.split("-")[0]
        for f in sorted(os.listdir(os.path.join(RES, d))):
            if kind != "values":
                found.add((kind, f.split(".")[0]))
                continue
            if f in ("public.xml", "ids.xml"):
                continue
            for el in ET.parse(os.path.join(RES, d, f)).getroot():
                t = el.get("type") if el.tag == "item" else VALUE_TAGS.get(el.tag)
                if t:
                    found.add((t, el.get("name")))
    return found


def gen():
    ids = r_ids()
    rows = []
    for kind, name in sorted(defined()) + sorted(k for k in ids if k[0] == "id"):
        key = (kind, name.replace(".", "_"))
        if key not in ids:
            sys.exit("not in R.java: %s/%s" % (kind, name))
        rows.append('    <public type="%s" name="%s" id="0x%08x" />' % (kind, name, ids[key]))
    with open(os.path.join(RES, "values/public.xml"), "w") as out:
        out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s\n</resources>\n" % "\n".join(rows))
    with open(os.path.join(RES, "values/ids.xml"), "w") as out:
        out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s\n</resources>\n" % "\n".join(
            '    <item type="id" name="%s" />' % n for k, n in sorted(ids) if k == "id"))


def check(apk):
    ids = r_ids()
    dump = subprocess.run(["aapt", "dump", "resources", apk], capture_output=True, text=True, check=True).stdout
    bad = []
    for m in re.finditer(r"spec resource (0x[0-9a-f]+) [\w.]+:(\w+)/([\w.]+):", dump):
        key = (m.group(2), m.group(3).replace(".", "_"))
        if ids.get(key) != int(m.group(1), 16):
            bad.append("%s/%s is %s in the apk, %s in R.java" % (key[0], key[1], m.group(1),
                       hex(ids[key]) if key in ids else "absent"))
    if bad:
        sys.exit("resource ids differ from R.java:\n" + "\n".join(bad))
    print("resource ids match R.java")


if __name__ == "__main__":
    gen() if sys.argv[1] == "gen" else check(sys.argv[2])
