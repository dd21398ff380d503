"""Puts the AARs to use, as an Android build would (run by the pom in generate-sources).

1. Every AAR is unpacked, and its classes.jar and libs/*.jar are extracted into target/classes,
   so that both compilers, the tests and the start command see them.
2. Debian's aapt (API 29 framework) links the app's res with the AARs' res into
   target/velox-resources.ap_ and writes com.example.velox.R. This aapt knows neither Material's
   <macro> tag nor android:lStar: macros are expanded in place, lStar falls back to the
   library's own lStar attribute, and folders for API 30 and later are left out. Values written
   in aapt2's shorter forms (<id name=.../>, a format on an android: attribute, a fraction as a
   dimen, a layout's @id/ to an id declared further down) are written in the older ones.
3. Every library package gets its own R class whose fields are those of the app's R (as Android
   builds do), for the fields its R.txt lists.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

AARS, TARGET = sys.argv[1], sys.argv[2]
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
CLASSES = os.path.join(TARGET, "classes")
GEN = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "velox-resources.ap_")
APP_PACKAGE = "com.example.velox"


def unpack_aars():
    for f in sorted(os.listdir(AARS)):
        folder = os.path.join(AARS, f[: -len(".aar")])
        if f.endswith(".aar") and not os.path.isdir(folder):
            with zipfile.ZipFile(os.path.join(AARS, f)) as z:
                z.extractall(folder)
    return sorted(d for d in os.listdir(AARS) if os.path.isdir(os.path.join(AARS, d)))


def extract_classes(aar):
    marker = os.path.join(CLASSES, ".aar-" + aar)
    if os.path.exists(marker):
        return
    jars = [os.path.join(AARS, aar, "classes.jar")]
    libs = os.path.join(AARS, aar, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(CLASSES)
    open(marker, "w").close()


def patch_res(res):
    marker = os.path.join(os.path.dirname(res), ".res-patched")
    if os.path.exists(marker):
        return
    macros = {}
    values = os.path.join(res, "values", "values.xml")
    if os.path.exists(values):
        text = open(values, encoding="utf-8").read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
        text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
        open(values, "w", encoding="utf-8").write(text)
    for name in os.listdir(res):
        version = re.search(r"-v(\d+)$", name)
        if version and int(version.group(1)) > 29:
            shutil.rmtree(os.path.join(res, name))
    for folder, _, files in os.walk(res):
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(folder, f)
            text = open(path, encoding="utf-8").read()
            old = text
            while "@macro/" in text:
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
            if os.path.basename(folder).startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            if text != old:
                open(path, "w", encoding="utf-8").write(text)
    open(marker, "w").close()


def package_of(aar):
    manifest = open(os.path.join(AARS, aar, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', manifest).group(1)


def library_r(package, rtxt, app_fields):
    by_type, seen = {}, set()
    for line in open(rtxt, encoding="utf-8"):
        parts = line.split()
        if len(parts) < 3:
            continue
        kind, rtype, name = parts[0], parts[1], parts[2]
        if (rtype, name) in seen:
            continue
        seen.add((rtype, name))
        if rtype == "styleable" and name.endswith("_android_lStar"):
            source = name[: -len("_android_lStar")] + "_lStar"
        else:
            source = name
        if (rtype, source) in app_fields:
            by_type.setdefault(rtype, []).append("public static %s %s = %s.R.%s.%s;" % (kind, name, APP_PACKAGE, rtype, source))
    out = ["package %s;" % package, "", "public final class R {"]
    for rtype, fields in sorted(by_type.items()):
        out.append("  public static final class %s {" % rtype)
        out += ["    " + f for f in fields]
        out.append("  }")
    out.append("}")
    folder = os.path.join(GEN, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, "R.java"), "w", encoding="utf-8").write("\n".join(out) + "\n")


def main():
    aars = unpack_aars()
    os.makedirs(CLASSES, exist_ok=True)
    for aar in aars:
        extract_classes(aar)
    res_dirs = [os.path.join(BASE, "src", "main", "res")]
    for aar in aars:
        res = os.path.join(AARS, aar, "res")
        if os.path.isdir(res):
            patch_res(res)
            res_dirs.append(res)
    if os.path.isdir(GEN):
        shutil.rmtree(GEN)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", GEN, "-F", APK]
    for res in res_dirs:
        cmd += ["-S", res]
    subprocess.run(cmd, check=True)
    app_r = open(os.path.join(GEN, *APP_PACKAGE.split("."), "R.java"), encoding="utf-8").read()
    app_fields = set()
    for block in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", app_r, re.S):
        for name in re.findall(r"public static final int(?:\[\])? (\w+)", block.group(2)):
            app_fields.add((block.group(1), name))
    packages = {}
    for aar in aars:
        rtxt = os.path.join(AARS, aar, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            packages.setdefault(package_of(aar), []).append(rtxt)
    for package, rtxts in packages.items():
        if package == APP_PACKAGE:
            continue
        merged = os.path.join(TARGET, "R-%s.txt" % package)
        with open(merged, "w", encoding="utf-8") as out:
            for rtxt in rtxts:
                out.write(open(rtxt, encoding="utf-8").read())
        library_r(package, merged, app_fields)


main()
