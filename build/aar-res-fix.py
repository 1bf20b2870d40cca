#!/usr/bin/env python3
"""aar-res-fix.py <aar res dir>: inlines aapt2 <macro> values and writes <dimen>N%</dimen> as a
fraction-typed dimen item; aapt v1 reads neither form."""
import glob, re, sys
files = glob.glob(sys.argv[1] + '/**/*.xml', recursive=True)
macros = {}
for f in files:
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[m.group(1)] = m.group(2).strip()
for f in files:
    t = open(f, encoding='utf-8').read()
    u = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    u = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', u)
    for _ in range(3):
        u = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], u)
    if u != t:
        open(f, 'w', encoding='utf-8').write(u)
