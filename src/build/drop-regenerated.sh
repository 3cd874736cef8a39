#!/bin/bash
# After kapt: drops each generated file that src/main/java also holds, so that the committed copy is compiled.
target=$1
cd "$target/generated-sources/kapt/compile" 2>/dev/null || exit 0
find . -name '*.java' | while read -r f; do [ -f "$target/main-src/$f" ] && rm "$f"; done; true
