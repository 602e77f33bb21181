#!/bin/bash
# Run by pom.xml: AAR classes into target/classes; every R and res.apk from aapt.
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
cd target
rm -rf classes
mkdir -p classes/com/android/tools gen aars
for a in dependency/*.aar; do
  d=${a/dependency/aars}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d classes
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -d'"' -f2)
  [ -d $d/res ] && S="$S -S $d/res"
done
sed -i 's|<id name=|<item type="id" name=|' aars/*/res/values/values.xml
M=$PWD/../src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $M -S ../src/main/res $S --extra-packages ${P#:} \
  -I /usr/share/android-framework-res/framework-res.apk -F res.apk -J gen
javac -d classes $(find gen -name '*.java')
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' $M $PWD/res.apk > classes/com/android/tools/test_config.properties
