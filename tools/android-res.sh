#!/bin/bash
# Unpacks the AAR dependencies (classes onto the class path, resources for aapt) and runs Debian's aapt
# to make R.java for the app, its extra packages and each AAR with resources, and the resource apk.
set -e
base="$1"; target="$2"; extra="$3"
aars="$target/aar"; mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
unpack() { # $1 aar file, $2 classes dir
  local name; name=$(basename "$1" .aar); local dir="$aars/$name"
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" -x "META-INF/*" 2>/dev/null || true
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x "META-INF/*" 2>/dev/null || true; done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
  true
}
main_aars=$(ls "$target"/aar-files/main/*.aar 2>/dev/null || true)
for f in $main_aars; do unpack "$f" "$target/classes"; done
for f in "$target"/aar-files/test/*.aar; do
  [ -f "$f" ] || continue
  [ -f "$target/aar-files/main/$(basename "$f")" ] && continue
  unpack "$f" "$target/test-classes"
done
res_args=(-S "$base/src/main/res"); pkgs="$extra"
for f in $main_aars; do
  dir="$aars/$(basename "$f" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
rm -rf "$target/aar-files" "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
