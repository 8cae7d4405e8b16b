"""Rewrites the AAR resources that Debian's aapt (v1) rejects, in place under the folder given:
1. <id name="x"/> in values files becomes <item type="id" name="x"/>;
2. in a <declare-styleable>, format="..." is dropped from android: attrs, and a repeated attr keeps its first;
3. "@id/x" forward references in non-values XML become "@+id/x"."""
import os
import re
import sys

ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)')
STYLEABLE = re.compile(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'<attr\s[^>]*?(/>|>.*?</attr>)', re.S)
NAME = re.compile(r'\sname="([^"]+)"')


def fix_styleable(match):
    seen = set()

    def attr(m):
        name = NAME.search(m.group(0)).group(1)
        if name in seen:
            return ''
        seen.add(name)
        text = m.group(0)
        if name.startswith('android:'):
            head, sep, rest = text.partition('>')
            text = re.sub(r'\s+format="[^"]*"', '', head) + sep + rest
        return text
    return match.group(1) + ATTR.sub(attr, match.group(2)) + match.group(3)


for top, _, files in os.walk(sys.argv[1]):
    if os.sep + 'res' + os.sep not in top + os.sep:
        continue
    for name in files:
        if not name.endswith('.xml'):
            continue
        path = os.path.join(top, name)
        with open(path, encoding='utf-8') as f:
            text = f.read()
        if os.path.basename(top).startswith('values'):
            new = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
            new = STYLEABLE.sub(fix_styleable, new)
        else:
            new = text.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)
