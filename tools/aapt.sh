#!/usr/bin/env bash
# Unzips the AARs that Maven copied to target/aars, puts their classes in target/classes, and runs
# Debian's aapt: R for the app and every library with resources, and target/app.ap_ for Robolectric.
# Run by Maven in target/; arguments: the project folder and the framework-res.apk to build against.
set -e
project=$1 framework=$2
rm -rf aar aar-classes test-aar-classes generated-sources/r
mkdir -p aar aar-classes test-aar-classes generated-sources/r classes test-classes
res=() packages=()
for f in aars/main/*.aar aars/test/*.aar; do
    name=$(basename "$f" .aar)
    unzip -qo "$f" -d "aar/$name"
    out=aar-classes
    case $f in aars/test/*) out=test-aar-classes ;; esac
    for jar in "aar/$name/classes.jar" "aar/$name"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ $out = aar-classes ] && [ -n "$(ls -A "aar/$name/res" 2>/dev/null)" ]; then
        res+=(-S "aar/$name/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$name/AndroidManifest.xml" | head -1)")
    fi
done
# javac, the test compile and surefire find the libraries' classes there
cp -r aar-classes/. classes/
cp -r test-aar-classes/. test-classes/
aapt package -f -m --auto-add-overlay -M "$project/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$project/src/main/res" "${res[@]}" -A "$project/src/main/assets" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F app.ap_
