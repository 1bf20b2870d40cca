#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins each resource id the code holds to its number.

Sources of pins: the given R sources under src/main/java (R.java, R$<type>.java pieces) and
build/pins-extra.txt (lines 'type name 0x7f......' for numeric literals in the code, named by the
resources written for them). Every id name is declared in values/ids.xml. Other types are pinned
once a resource of that name is defined in src/main/res or in an AAR's res (target/aar after a build).
attr (0x7f04) and anim (0x7f01) stay unpinned: aapt v1 requires attr to be the first type (0x7f01).
Run from the project root after adding resources: python3 build/pin-ids.py
"""
import glob, os, re

pins = {}
for path in glob.glob('src/main/java/**/R.java', recursive=True) + glob.glob('src/main/java/**/R$*.java', recursive=True):
    base = os.path.basename(path)
    cur = base[2:-5] if base.startswith('R$') else None
    if cur == 'styleable':
        continue
    for line in open(path, encoding='utf-8', errors='replace'):
        m = re.search(r'class (\w+)\s*\{', line)
        if m and base == 'R.java':
            cur = m.group(1)
        m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and cur and cur != 'styleable':
            pins[(cur, m.group(1))] = int(m.group(2), 0)
if os.path.exists('build/pins-extra.txt'):
    for line in open('build/pins-extra.txt'):
        f = line.split('#')[0].split()
        if len(f) == 3:
            pins[(f[0], f[1])] = int(f[2], 0)

defined = set()
VALUE_TAGS = {'string': 'string', 'dimen': 'dimen', 'color': 'color', 'integer': 'integer', 'bool': 'bool',
              'attr': 'attr', 'style': 'style', 'array': 'array', 'string-array': 'array', 'integer-array': 'array',
              'plurals': 'plurals', 'drawable': 'drawable', 'fraction': 'fraction'}
res_dirs = ['src/main/res'] + [d for d in glob.glob('target/aar/*/res') if '/com.android.support.' not in d]
for rd in res_dirs:
    for d in glob.glob(rd + '/*'):
        t = os.path.basename(d).split('-')[0]
        for f in glob.glob(d + '/*'):
            name = os.path.basename(f).split('.')[0]
            if t == 'values':
                if os.path.basename(f) == 'public.xml':
                    continue
                text = open(f, encoding='utf-8', errors='replace').read()
                for m in re.finditer(r'<([\w-]+)\s[^>]*?name="([^"]+)"', text):
                    tag, n = m.groups()
                    if tag == 'item':
                        mt = re.search(r'type="(\w+)"', m.group(0))
                        if mt:
                            defined.add((mt.group(1), n))
                    elif tag in VALUE_TAGS:
                        defined.add((VALUE_TAGS[tag], n.replace('.', '_')))
                for m in re.finditer(r'<attr\s+name="(\w+)"', text):
                    defined.add(('attr', m.group(1)))
            else:
                defined.add((t, name))
                if t in ('layout', 'menu', 'xml') and f.endswith('.xml'):
                    for m in re.finditer(r'@\+id/(\w+)', open(f, encoding='utf-8', errors='replace').read()):
                        defined.add(('id', m.group(1)))

os.makedirs('src/main/res/values', exist_ok=True)
ids = sorted(n for (t, n) in pins if t == 'id')
with open('src/main/res/values/ids.xml', 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- every view id the code holds (build/pin-ids.py) -->\n<resources>\n')
    f.writelines(f'    <item type="id" name="{n}"/>\n' for n in ids)
    f.write('</resources>\n')
rows = sorted(((v, t, n) for (t, n), v in pins.items()
               if t not in ('attr', 'anim') and (t == 'id' or (t, n) in defined)))
with open('src/main/res/values/public.xml', 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- ids the code holds, kept at their numbers (build/pin-ids.py) -->\n<resources>\n')
    f.writelines(f'    <public type="{t}" name="{n}" id="0x{v:08x}"/>\n' for v, t, n in rows)
    f.write('</resources>\n')
print(f'pin-ids: {len(rows)} of {len(pins)} pinned ({len(pins) - len(rows)} wait for their resource)')
