#!/bin/bash
# Copies src/main/java, less the files kept out of the build, into main-src (what is compiled) and into kapt-src
# (what kapt reads: also less the committed Hilt/Dagger generated files, which the processors make again).
# Arguments: the repo root, the app module's build directory, the excluded paths (one a line, # comments).
set -e
root=$1; target=$2; excluded=$(printf '%s\n' "$3" | sed 's/#.*//' | tr -s ' \t' '\n' | sed '/^$/d')
rm -rf "$target/main-src" "$target/kapt-src"
(cd "$root/src/main/java" && find . -type f) | sed 's|^\./||' | sort > "$target/all-sources.txt"
printf '%s\n' "$excluded" | sort > "$target/excluded-sources.txt"
comm -23 "$target/all-sources.txt" "$target/excluded-sources.txt" | while read -r f; do
  mkdir -p "$target/main-src/$(dirname "$f")"; cp "$root/src/main/java/$f" "$target/main-src/$f"
  case "$(basename "$f")" in
    *_GeneratedInjector.java|*_MembersInjector.java|*_*Factory.java) ;;
    *) mkdir -p "$target/kapt-src/$(dirname "$f")"; cp "$root/src/main/java/$f" "$target/kapt-src/$f" ;;
  esac
done
