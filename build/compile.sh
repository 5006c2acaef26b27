#!/bin/bash
# compile.sh main: kotlinc (with the kotlin-android-extensions plugin for kotlinx.android.synthetic)
# over the app's and stubs' Kotlin and Java sources, then javac over the Java sources and every R.
# compile.sh test: kotlinc over src/test/java.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
KOTLINC_CP=$(ls $T/kotlinc/*.jar | tr '\n' ':')
PLUGIN=$(ls $T/kotlinc-plugins/kotlin-android-extensions-*.jar)
kotlinc() {
  java -Xmx2g -cp "$KOTLINC_CP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -no-stdlib -no-reflect -Xskip-metadata-version-check -jvm-target 11 -nowarn \
    -Xnullability-annotations=@android.annotation:ignore -language-version 1.6 "$@"
}
if [ "$1" = main ]; then
  CP="$(cat $T/classpath.txt):$T/aar-classes"
  rm -rf $T/kotlin-classes; mkdir -p $T/kotlin-classes $T/classes
  kotlinc -d $T/kotlin-classes -classpath "$CP" \
    -Xplugin="$PLUGIN" \
    -P "plugin:org.jetbrains.kotlin.android:package=com.garnevex.praiseflow,plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res,plugin:org.jetbrains.kotlin.android:features=views,plugin:org.jetbrains.kotlin.android:defaultCacheImplementation=hashMap" \
    src/main/java stubs $T/generated-sources/r/com/garnevex/praiseflow/R.java $T/generated-sources/r/androidx/navigation/ui/R.java
  find src/main/java stubs $T/generated-sources/r -name '*.java' > $T/java-sources.txt
  javac -nowarn -encoding UTF-8 --release 11 -proc:none -d $T/classes \
    -cp "$T/kotlin-classes:$CP" @$T/java-sources.txt
  cp -r $T/kotlin-classes/. $T/classes/
  mkdir -p $T/classes/META-INF
else
  CP="$(cat $T/test-classpath.txt):$T/aar-classes:$T/classes"
  mkdir -p $T/test-classes
  if [ -n "$(find src/test/java -name '*.kt' 2>/dev/null)" ]; then
    kotlinc -d $T/test-classes -classpath "$CP" src/test/java
  fi
fi
