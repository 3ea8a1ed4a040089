#!/usr/bin/env bash
# Unpacks the AAR dependencies into target/classes, links the app's res with every library's res
# through Debian's aapt, and writes R for the app, for each library and for each R package the code
# imports, plus R2 (constant ids, for ButterKnife) for the packages whose files use R2.
set -e
cd "$(dirname "$0")"
out=target/generated-sources/r; rm -rf $out; mkdir -p $out target/classes
for a in target/aar/*.aar; do d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d target/classes -x 'META-INF/*' 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d target/classes -x 'META-INF/*' 2>/dev/null || true; done
  # aapt 1 knows ids declared as <item type="id">, not the newer <id> tag
  [ -d "$d/res" ] && find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
done
args=(); pkgs=(com.renrotra.common com.renrotra.module_main com.renrotra.module_char com.renrotra.module_mine
  com.example.module_login com.bbsdk.custom com.bbsdk.net com.kaopiz.kprogresshud io.rong.callkit)
[ -d stubs/res ] && args+=(-S stubs/res)
for d in target/aar/*/; do
  case "$d" in *support-*) continue;; esac
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $out -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
for p in com.renrotra.common com.renrotra.module_main com.renrotra.module_char com.renrotra.module_mine com.example.module_login; do
  d=$out/${p//.//}; sed 's/public final class R /public final class R2 /' "$d/R.java" > "$d/R2.java"
done
mkdir -p target/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" com.telnorel.renrotra > target/test-classes/com/android/tools/test_config.properties
