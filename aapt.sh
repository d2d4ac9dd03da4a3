#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the AARs' classes on the class path and makes R and the
# resource apk with Debian's aapt.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes test-classes generated-sources/r
res=() packages=()
for aar in aars/main/*.aar aars/test/*.aar; do
  name=$(basename "$aar" .aar) out=classes
  [[ $aar == aars/test/* ]] && { [ -e "aars/main/$name.aar" ] && continue; out=test-classes; }
  dir=aars/x/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qqo "$jar" -d "$out"; done
  if [ $out = classes ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --min-sdk-version 23 --target-sdk-version 29 -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
