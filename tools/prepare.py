#!/usr/bin/env python3
"""Build step before compiling (run by Maven in generate-sources):
1. target/gen-src: src/main/java less the files in excluded.txt, plus stubs/.
2. The AARs that Maven copied to target/aars: classes into target/classes (test AARs into
   target/test-classes), resources rewritten for aapt 1 (BUILD-NOTES.md).
3. aapt over the app's res and the libraries' res: the resource table (.ap_), the app's R and
   the R of each module package, and each library's R from its R.txt.
4. Robolectric's test_config.properties.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(BASE, 'target')
EXCLUDED = sys.argv[2] if len(sys.argv) > 2 else os.path.join(BASE, 'excluded.txt')
GEN = os.path.join(T, 'gen-src')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PKG = 'com.solnevik.watcher'
# Packages whose R the code reads and that are built from the app's own res/.
MODULE_PKGS = ['com.hyphenate.easeui', 'com.mc.fastkit', 'com.solnevik.common', 'com.solnevik.qrcode',
               'com.solnevik.pictureselector', 'com.solnevik.keepalive',
               'com.example.locationtracking.sdk.internal', 'com.solnevik.indicatorseekbar',
               'com.solnevik.webview', 'com.belrenor.sdk']
ANDROID_NS = 'http://schemas.android.com/apk/res/android'


def log(*a):
    print('[prepare]', *a, flush=True)


def write_if_changed(path, data):
    if isinstance(data, str):
        data = data.encode()
    if os.path.exists(path):
        with open(path, 'rb') as f:
            if f.read() == data:
                return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(data)


# ---------------------------------------------------------------- 1. sources
def excluded():
    """excluded.txt's files; with `all` as the list, only those kept out for good (a full check)."""
    out = set()
    full = EXCLUDED == 'all'
    p = os.path.join(BASE, 'excluded.txt') if full else EXCLUDED
    if os.path.exists(p):
        for line in open(p, encoding='utf-8'):
            line = line.strip()
            if line and not line.startswith('#') and not (full and '# not yet compiled' in line):
                out.add(line.split()[0])
    return out


def sync_sources():
    ex = excluded()
    want = {}
    src = os.path.join(BASE, 'src/main/java')
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith(('.kt', '.java')):
                rel = os.path.relpath(os.path.join(root, f), src)
                if rel not in ex:
                    want[rel] = os.path.join(root, f)
    stubs = os.path.join(BASE, 'stubs')
    for root, _, files in os.walk(stubs):
        for f in files:
            if f.endswith(('.kt', '.java')):
                rel = os.path.relpath(os.path.join(root, f), stubs)
                if rel not in ex:
                    want[rel] = os.path.join(root, f)
    keep = set()
    for rel, path in want.items():
        write_if_changed(os.path.join(GEN, rel), open(path, 'rb').read())
        keep.add(os.path.join(GEN, rel))
    return keep


# ---------------------------------------------------------------- 2. AARs
def aars(kind):
    """The AARs Maven copied, less those of versions no longer in the POM (copies accumulate)."""
    found = sorted(glob.glob(os.path.join(T, 'aars', kind, '**', '*.aar'), recursive=True))
    pom = open(os.path.join(BASE, 'pom.xml'), encoding='utf-8').read()
    wanted = set(re.findall(r'<artifactId>([^<]+)</artifactId>\s*<version>([^<]+)</version>', pom))
    return [a for a in found if kind == 'test' or
            (os.path.basename(os.path.dirname(os.path.dirname(a))), os.path.basename(os.path.dirname(a))) in wanted]


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    d = os.path.join(T, 'aar', name)
    if not os.path.exists(os.path.join(d, '.done')):
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        open(os.path.join(d, '.done'), 'w').close()
    return d


# Libraries built against the old support library: their class names are rewritten to AndroidX's
# (what Google's jetifier does), e.g. SmartRefreshLayout's kernel.
JETIFY = ('refresh-layout-kernel',)
SUPPORT_TO_ANDROIDX = [
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/annotation/', 'androidx/annotation/'),
]


def jetify_class(data):
    """Rewrites the CONSTANT_Utf8 entries of a class file; the rest is copied byte for byte."""
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    i, n = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while n < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + length].decode('latin-1')
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old, new)
            raw = text.encode('latin-1')
            out += bytes([1]) + len(raw).to_bytes(2, 'big') + raw
            i += 3 + length
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
            n += 1 if tag in (5, 6) else 0
        n += 1
    return bytes(out + data[i:])


def extract_classes(d, out):
    stamp = os.path.join(out, '.aar-' + os.path.basename(d))
    if os.path.exists(stamp):
        return
    jetify = os.path.basename(d).startswith(JETIFY)
    jars = [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar'))
    for j in jars:
        if not os.path.exists(j):
            continue
        with zipfile.ZipFile(j) as z:
            for n in z.namelist():
                if n.endswith('/') or (n.startswith('META-INF/') and not n.endswith('.kotlin_module')):
                    continue
                if jetify and n.endswith('.class'):
                    write_if_changed(os.path.join(out, n), jetify_class(z.read(n)))
                else:
                    z.extract(n, out)
    os.makedirs(out, exist_ok=True)
    open(stamp, 'w').close()


# ---------------------------------------------------------------- 3. resources
_fw = None


def framework():
    """Names the API 29 framework has: {type: set(names)}."""
    global _fw
    if _fw is None:
        cache = os.path.join(T, 'framework-names.txt')
        if not os.path.exists(cache):
            out = subprocess.run(['aapt', 'dump', '--values', 'resources', FRAMEWORK],
                                 capture_output=True, text=True).stdout
            write_if_changed(cache, out)
        _fw = {}
        for line in open(cache, encoding='utf-8', errors='replace'):
            m = re.match(r'\s+(?:spec )?resource 0x([0-9a-f]+) android:(\w+)/([\w.]+):', line)
            if m:
                _fw.setdefault(m.group(2), set()).add(m.group(3))
    return _fw


def fw_has(typ, name):
    return name in framework().get(typ, ())


def rewrite_res(src, dst):
    """Copies a library's res/ to dst with what aapt 1 rejects rewritten (BUILD-NOTES.md)."""
    import xml.etree.ElementTree as ET
    shutil.rmtree(dst, ignore_errors=True)
    macros, ids = {}, set()
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        macros.update(MACRO.findall(open(f, encoding='utf-8').read()))
    for root, _, files in os.walk(src):
        for f in files:
            sp = os.path.join(root, f)
            rel = os.path.relpath(sp, src)
            dp = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(dp), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copy(sp, dp)
                continue
            text = open(sp, encoding='utf-8').read()
            text = fix_xml(text, rel, macros)
            if text is not None:
                open(dp, 'w', encoding='utf-8').write(text)
                ids.update(re.findall(r'@\+?id/([\w.]+)', text))
    # forward references (@id/x before its @+id/x): every id declared in a values file
    os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
    with open(os.path.join(dst, 'values', 'zz_ids.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def fw_ref_ok(m):
    typ, name = m.group(1), m.group(2)
    return fw_has(typ, name)


def fix_xml(text, rel, macros):
    folder = rel.split(os.sep)[0]
    for _ in range(10):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    if folder.startswith('values'):
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
        text = MACRO.sub('', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
        # attrs of the framework inside declare-styleable: no format.
        text = re.sub(r'<attr\s[^>]*name="android:[^"]+"[^>]*>',
                      lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)).replace('<attr  ', '<attr '), text)
        # android: attrs API 29 lacks, in declare-styleables and style items
        def attr_ok(m):
            return fw_has('attr', m.group(2))
        text = re.sub(r'(\s*<attr name="android:(\w+)"\s*/>)', lambda m: m.group(1) if attr_ok(m) else '', text)
        text = re.sub(r'(\s*<item name="android:(\w+)">[^<]*</item>)', lambda m: m.group(1) if attr_ok(m) else '', text)
        # framework resources API 29 lacks: drop the style item / value holding them
        def drop_fw_refs(t):
            def item(m):
                refs = re.findall(r'@android:(\w+)/([\w.]+)', m.group(0))
                if all(fw_has(a, b) for a, b in refs):
                    return m.group(0)
                DROPPED.update(re.findall(r'<(\w+) name="([^"]+)"', m.group(0)))
                return ''
            t = re.sub(r'\s*<item [^>]*>[^<]*@android:[^<]*</item>', item, t)
            t = re.sub(r'\s*<(color|drawable|dimen|string|integer|bool) name="[^"]*"[^>]*>[^<]*@android:[^<]*</\1>', item, t)
            return t
        text = drop_fw_refs(text)
        text = re.sub(r'<style name="([^"]+)"([^>]*)\bparent="@android:style/([\w.]+)"',
                      lambda m: m.group(0) if fw_has('style', m.group(3)) else f'<style name="{m.group(1)}"{m.group(2)}', text)
        return text
    # XML files (layouts, drawables, colours, …)
    text = text.replace('android:lStar', 'app:lStar')
    if 'app:lStar' in text and 'xmlns:app=' not in text:
        text = re.sub(r'(<\w[\w.]*)', r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', text, count=1)
    def attr(m):
        return m.group(0) if fw_has('attr', m.group(1)) else ''
    text = re.sub(r'\s+android:(\w+)="[^"]*"', attr, text)
    refs = re.findall(r'@android:(\w+)/([\w.]+)', text)
    if any(not fw_has(a, b) for a, b in refs if a != 'id'):
        DROPPED.add((folder.split('-')[0], os.path.splitext(os.path.basename(rel))[0]))
        return None
    return text


DROPPED = set()


def drop_dangling(dirs):
    """Drops, repeatedly, whatever pointed at a dropped resource (style item, value, else file)."""
    while True:
        refs = {f'@{t}/{n}' for t, n in DROPPED} | {f'?attr/{n}' for t, n in DROPPED if t == 'attr'}
        pat = re.compile('(' + '|'.join(re.escape(r) for r in sorted(refs)) + r')(?![\w.])') if refs else None
        changed = False
        for d in dirs:
            for root, _, files in os.walk(d):
                for f in files:
                    fp = os.path.join(root, f)
                    if not f.endswith('.xml') or pat is None:
                        continue
                    text = open(fp, encoding='utf-8').read()
                    if not pat.search(text):
                        continue
                    folder = os.path.basename(root)
                    if folder.startswith('values'):
                        def unit(m):
                            if not pat.search(m.group(0)):
                                return m.group(0)
                            DROPPED.update((('color' if t == 'item' else t), n)
                                           for t, n in re.findall(r'<(\w+) name="([^"]+)"', m.group(0)) if t != 'item')
                            return ''
                        new = re.sub(r'\s*<item [^>]*>[^<]*</item>', unit, text)
                        new = re.sub(r'\s*<(color|drawable|dimen|string|integer|bool|style)\s+name="[^"]*"[^>]*>(?:(?!</\1>).)*</\1>',
                                     unit, new, flags=re.S)
                        if new != text:
                            open(fp, 'w', encoding='utf-8').write(new)
                            changed = True
                    else:
                        DROPPED.add((folder.split('-')[0], os.path.splitext(f)[0]))
                        os.remove(fp)
                        changed = True
        if not changed:
            return


def library_res_dirs(aar_dirs):
    out = []
    for d in aar_dirs:
        res = os.path.join(d, 'res')
        if os.path.isdir(res) and os.listdir(res):
            out.append(os.path.join(d, 'res-fixed'))
    stamp = os.path.join(T, 'aar', '.res-done')
    if not os.path.exists(stamp):
        for d in out:
            rewrite_res(os.path.join(os.path.dirname(d), 'res'), d)
        drop_dangling(out)
        open(stamp, 'w').close()
    return out


def manifest_package(d):
    p = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(p):
        return None
    m = re.search(r'package="([^"]+)"', open(p, encoding='utf-8').read())
    return m.group(1) if m else None


def merged_manifest(aar_dirs):
    """The app's manifest with the libraries' permissions added (${applicationId} replaced)."""
    app = open(os.path.join(BASE, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()
    perms = []
    for d in aar_dirs:
        p = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(p):
            t = open(p, encoding='utf-8').read()
            for m in re.finditer(r'<permission\b[^>]*/>', t, re.S):
                perms.append(m.group(0).replace('${applicationId}', APP_PKG))
    for d in aar_dirs:
        p = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(p):
            for m in re.finditer(r'<uses-permission\b[^>]*/>', open(p, encoding='utf-8').read(), re.S):
                s = m.group(0).replace('${applicationId}', APP_PKG)
                name = re.search(r'android:name="([^"]+)"', s)
                if name and name.group(1) not in app and s not in perms:
                    perms.append(s)
    perms = [re.sub(r'\s+tools:\w+="[^"]*"', '', p) for p in perms]
    uniq = []
    for p in perms:
        if p not in uniq:
            uniq.append(p)
    return app.replace('<application', '\n    '.join(uniq) + '\n\n    <application', 1)


def aapt_manifest(text):
    """aapt 1 (API 29) copy of the manifest: names it lacks removed."""
    text = re.sub(r'\|?specialUse|specialUse\|?', '', text)
    text = re.sub(r'\s+android:foregroundServiceType=""', '', text)
    return text


def run_aapt(app_res, lib_res, extra_pkgs, manifest):
    out_dir = os.path.join(T, 'aapt')
    shutil.rmtree(os.path.join(out_dir, 'gen'), ignore_errors=True)
    os.makedirs(os.path.join(out_dir, 'gen'), exist_ok=True)
    mdir = os.path.join(out_dir, 'manifest')
    write_if_changed(os.path.join(mdir, 'AndroidManifest.xml'), aapt_manifest(manifest))
    assets = os.path.join(BASE, 'src/main/assets')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(mdir, 'AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', os.path.join(out_dir, 'gen'), '--output-text-symbols', out_dir,
           '-F', os.path.join(out_dir, 'resources.ap_'),
           '--extra-packages', ':'.join(extra_pkgs)]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for r in [app_res] + lib_res:
        if os.path.isdir(r):
            cmd += ['-S', r]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stderr[-20000:])
        sys.exit('aapt failed')
    return out_dir


def parse_rtxt(path):
    """R.txt lines: `int type name value` / `int[] styleable name { a, b }`."""
    out = []
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            out.append(parts)
    return out


_fw_attr_ids = None


def framework_attr_ids():
    """android.R.attr ids from the sdk-35 android-all jar (stable public ids)."""
    global _fw_attr_ids
    if _fw_attr_ids is None:
        cache = os.path.join(T, 'framework-attr-ids.txt')
        if not os.path.exists(cache):
            jar = glob.glob(os.path.expanduser(
                '~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar'))[0]
            out = subprocess.run(['javap', '-constants', '-classpath', jar, 'android.R$attr'],
                                 capture_output=True, text=True).stdout
            write_if_changed(cache, out)
        _fw_attr_ids = {}
        for m in re.finditer(r'int (\w+) = (-?\d+);', open(cache).read()):
            _fw_attr_ids[m.group(1)] = int(m.group(2))
    return _fw_attr_ids


def library_r(aar_dirs, final_rtxt, skip_pkgs):
    final = {}
    for kind, typ, name, val in parse_rtxt(final_rtxt):
        if kind == 'int':
            final[(typ, name)] = int(val.strip(), 16) if val.strip().startswith('0x') else int(val)
    fw = framework_attr_ids()
    done = set()
    for d in aar_dirs:
        pkg = manifest_package(d)
        rtxt = os.path.join(d, 'R.txt')
        if not pkg or pkg in skip_pkgs or pkg in done or not os.path.exists(rtxt):
            continue
        done.add(pkg)
        entries = parse_rtxt(rtxt)
        groups, styleables, cur = {}, {}, None
        for kind, typ, name, val in entries:
            if typ != 'styleable':
                groups.setdefault(typ, []).append(name)
            elif kind == 'int[]':
                cur = name
                styleables[cur] = []
            elif cur and name.startswith(cur + '_'):
                styleables[cur].append(name[len(cur) + 1:])
        lines = [f'package {pkg};', '', 'public final class R {']
        for typ in sorted(groups):
            lines.append(f'  public static final class {typ} {{')
            for name in groups[typ]:
                lines.append(f'    public static int {name} = 0x{final.get((typ, name), 0):08x};')
            lines.append('  }')
        lines.append('  public static final class styleable {')
        for sname in sorted(styleables):
            attrs = []
            for a in styleables[sname]:
                if a.startswith('android_'):
                    attrs.append((a, fw.get(a[8:], 0)))
                else:
                    attrs.append((a, final.get(('attr', a), 0)))
            attrs.sort(key=lambda x: (x[1] & 0xffffffff))
            ids = ', '.join(f'0x{v & 0xffffffff:08x}' for _, v in attrs)
            lines.append(f'    public static int[] {sname} = {{ {ids} }};')
            for i, (a, _) in enumerate(attrs):
                lines.append(f'    public static int {sname}_{a} = {i};')
        lines.append('  }')
        lines.append('}')
        write_if_changed(os.path.join(GEN, *pkg.split('.'), 'R.java'), '\n'.join(lines) + '\n')
        yield os.path.join(GEN, *pkg.split('.'), 'R.java')


def main():
    keep = sync_sources()
    # a changed set of libraries: what was unpacked from the old set goes
    libs = '\n'.join(os.path.basename(a) for a in aars('main') + aars('test'))
    stamp = os.path.join(T, 'aar-set.txt')
    if not os.path.exists(stamp) or open(stamp).read() != libs:
        for d in ('aar', 'classes', 'test-classes'):
            shutil.rmtree(os.path.join(T, d), ignore_errors=True)
        write_if_changed(stamp, libs)
    main_aars = [unpack(a) for a in aars('main')]
    artifact = lambda a: os.path.basename(os.path.dirname(os.path.dirname(a)))
    main_names = {artifact(a) for a in aars('main')}
    test_aars = [unpack(a) for a in aars('test') if artifact(a) not in main_names]
    for d in main_aars:
        extract_classes(d, os.path.join(T, 'classes'))
    for d in test_aars:
        extract_classes(d, os.path.join(T, 'test-classes'))
    lib_res = library_res_dirs(main_aars)
    manifest = merged_manifest(main_aars)
    write_if_changed(os.path.join(T, 'manifest', 'AndroidManifest.xml'), manifest)
    app_res = os.path.join(T, 'app-res')
    app_src_res = os.environ.get('APP_RES', os.path.join(BASE, 'src/main/res'))
    shutil.rmtree(app_res, ignore_errors=True)
    if os.path.isdir(app_src_res):
        shutil.copytree(app_src_res, app_res)
    extra = [p for p in MODULE_PKGS if p != APP_PKG]
    out = run_aapt(app_res, lib_res, extra, manifest)
    for root, _, files in os.walk(os.path.join(out, 'gen')):
        for f in files:
            sp = os.path.join(root, f)
            dp = os.path.join(GEN, os.path.relpath(sp, os.path.join(out, 'gen')))
            write_if_changed(dp, open(sp, 'rb').read())
            keep.add(dp)
    for p in library_r(main_aars, os.path.join(out, 'R.txt'), set(extra) | {APP_PKG}):
        keep.add(p)
    # drop what no longer belongs in gen-src
    for root, _, files in os.walk(GEN):
        for f in files:
            p = os.path.join(root, f)
            if p not in keep:
                os.remove(p)
    cfg = (f'android_merged_manifest={os.path.join(T, "manifest", "AndroidManifest.xml")}\n'
           f'android_resource_apk={os.path.join(out, "resources.ap_")}\n'
           f'android_custom_package={APP_PKG}\n')
    write_if_changed(os.path.join(T, 'test-classes', 'com', 'android', 'tools', 'test_config.properties'), cfg)
    log('sources', len(keep), 'aars', len(main_aars), '+', len(test_aars))


if __name__ == '__main__':
    main()
