#!/usr/bin/env python3
"""Rewrites a library's unpacked res/ (written for aapt2) into what Debian's aapt (v1) reads:
<id name=x/> -> <item type="id" name="x"/>; a duplicate <attr> in one declare-styleable and a format on an
android: attr are dropped; a forward @id/x in a layout becomes @+id/x."""
import os, re, sys

for root, _, names in os.walk(sys.argv[1]):
    for name in names:
        if not name.endswith('.xml'):
            continue
        path = os.path.join(root, name)
        with open(path, encoding='utf-8') as f:
            text = orig = f.read()
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', text)
        text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)

        def dedupe(m):
            seen = set()
            def keep(a):
                n = re.search(r'name="([^"]+)"', a.group(0)).group(1)
                if n in seen:
                    return ''
                seen.add(n)
                return a.group(0)
            return re.sub(r'<attr\s[^>]*?(/>|>.*?</attr>)', keep, m.group(0), flags=re.S)
        text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
        if os.path.basename(root).startswith('layout'):
            text = re.sub(r'"@id/', '"@+id/', text)
        if text != orig:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)
