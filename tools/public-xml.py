#!/usr/bin/env python3
"""Prints res/values/public.xml reduced to the names the res folder defines (aapt refuses a public name it lacks)."""
import os, re, sys

res = sys.argv[1]
defined = set()
for folder in os.listdir(res):
    kind = folder.split('-')[0]
    for name in os.listdir(os.path.join(res, folder)):
        path = os.path.join(res, folder, name)
        if kind != 'values':
            defined.add((kind, name.split('.')[0]))
            continue
        if name == 'public.xml':
            continue
        text = open(path, encoding='utf-8').read()
        for tag, attrs in re.findall(r'<([\w-]+)\s+([^>]*\bname="[^"]+"[^>]*)>', text):
            rname = re.search(r'\bname="([^"]+)"', attrs).group(1)
            if tag == 'item':
                m = re.search(r'\btype="([^"]+)"', attrs)
                if not m:
                    continue
                tag = m.group(1)
            tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
            defined.add((tag, rname))
            if tag == 'style':
                defined.add((tag, rname.replace('_', '.')))

for line in open(os.path.join(res, 'values', 'public.xml'), encoding='utf-8'):
    m = re.search(r'<public type="([^"]+)" name="([^"]+)"', line)
    if m is None or (m.group(1), m.group(2)) in defined:
        sys.stdout.write(line)
