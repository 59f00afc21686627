#!/usr/bin/env python3
"""Debian's aapt2 predates <macro> resources: replace each @macro/NAME in an AAR's res folder by the
macro's value (macros may name other macros), then drop the <macro> lines."""
import os, re, sys
res = sys.argv[1]
values = os.path.join(res, 'values', 'values.xml')
if not os.path.exists(values):
    sys.exit(0)
text = open(values, encoding='utf-8').read()
macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
if not macros:
    sys.exit(0)
def expand(s):
    for _ in range(5):
        s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
    return s
for root, _, files in os.walk(res):
    for f in files:
        p = os.path.join(root, f)
        if not p.endswith('.xml'):
            continue
        s = open(p, encoding='utf-8').read()
        t = expand(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s))
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)
