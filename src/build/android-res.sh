#!/bin/bash
# Packages src/main/res with the libraries' res through Debian's aapt into the apk Robolectric loads, writes the
# libraries' R classes, and points Robolectric at the manifest and the apk (test_config.properties).
# Arguments: the repo root, the app module's build directory.
set -e
root=$1; target=$2
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar-res" "$target/generated-sources/r"; mkdir -p "$target/aar-res" "$target/generated-sources/r"
args=(); pkgs=()
for f in "$target"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d="$target/aar-res/$n"; mkdir -p "$d"
  unzip -qo "$f" 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    python3 "$root/src/build/fix-res.py" "$d/res"; args+=(-S "$d/res")
  fi
done
res=(); [ -d "$root/src/main/res" ] && res=(-S "$root/src/main/res")
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${args[@]}" "${assets[@]}" \
  -I "$framework" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$target/generated-sources/r" -F "$target/res.apk"
# The committed R.java is the app's R; public.xml pins its ids in the apk.
rm -f "$target/generated-sources/r/com/selmetix/pos/R.java"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/res.apk
android_custom_package=com.selmetix.pos
PROPS
