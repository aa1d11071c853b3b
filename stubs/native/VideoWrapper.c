// Stand-in for the DVR's native communicator library: it makes the video itself, with no network.
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define MAX_DVRS 128
#define MAX_STREAMS 64

typedef struct
{
  int used;
  int dvr;
  int camera;
  int width;
  int height;
  int frameRate;           /* frames a minute */
  int paused;
  int enumerator;
  int denominator;
  long long startMillis;   /* time of frame 0 (UTC millis) */
  long long startTicks;    /* monotonic millis when the stream started */
  long long taken;         /* frames handed out or dropped */
} Stream;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int dvrs[MAX_DVRS];
static Stream streams[MAX_STREAMS];
static int nextStream = 0;

static long long nowMillis(clockid_t clock)
{
  struct timespec ts;
  clock_gettime(clock, &ts);
  return (long long)ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

/* Copies the text of the first <name> element into buf; returns 0 when there is none. */
static int element(const char *xml, const char *name, char *buf, size_t size)
{
  char tag[64];
  const char *start;
  const char *end;
  snprintf(tag, sizeof(tag), "<%s>", name);
  start = strstr(xml, tag);
  if (start == NULL)
    return 0;
  start += strlen(tag);
  snprintf(tag, sizeof(tag), "</%s>", name);
  end = strstr(start, tag);
  if (end == NULL)
    return 0;
  if ((size_t)(end - start) >= size)
    end = start + size - 1;
  memcpy(buf, start, end - start);
  buf[end - start] = 0;
  return 1;
}

static int intElement(const char *xml, const char *name, int def)
{
  char buf[32];
  return element(xml, name, buf, sizeof(buf)) ? atoi(buf) : def;
}

/* Reads exactly YYYY-MM-DDTHH:mm:ss as UTC; returns 0 for anything else. */
static int parseTime(const char *s, long long *millis)
{
  const char *shape = "dddd-dd-ddTdd:dd:dd";
  struct tm tm;
  int i;
  if (strlen(s) != strlen(shape))
    return 0;
  for (i = 0; shape[i]; i++)
  {
    if (shape[i] == 'd' ? (s[i] < '0' || s[i] > '9') : s[i] != shape[i])
      return 0;
  }
  memset(&tm, 0, sizeof(tm));
  tm.tm_year = atoi(s) - 1900;
  tm.tm_mon = atoi(s + 5) - 1;
  tm.tm_mday = atoi(s + 8);
  tm.tm_hour = atoi(s + 11);
  tm.tm_min = atoi(s + 14);
  tm.tm_sec = atoi(s + 17);
  if (tm.tm_mon < 0 || tm.tm_mon > 11 || tm.tm_mday < 1 || tm.tm_mday > 31 ||
      tm.tm_hour > 23 || tm.tm_min > 59 || tm.tm_sec > 59)
    return 0;
  *millis = (long long)timegm(&tm) * 1000;
  return 1;
}

/* The stream for (dvr, id) while it runs, else NULL. Call with the lock held. */
static Stream *find(int dvr, int id)
{
  if (id < 0 || id >= MAX_STREAMS || !streams[id].used || streams[id].dvr != dvr)
    return NULL;
  return &streams[id];
}

/* Frames due by the wall clock and not yet taken. Call with the lock held. */
static long long due(Stream *s)
{
  long long elapsed;
  if (s->paused)
    return 0;
  elapsed = nowMillis(CLOCK_MONOTONIC) - s->startTicks;
  return elapsed * s->frameRate / 60000 + 1 - s->taken;
}

JNIEXPORT jint JNICALL Java_com_tridium_nrapidEye_BRapidEyeNetwork_initializeNetwork(JNIEnv *env, jobject self)
{
  return 0;
}

JNIEXPORT jint JNICALL Java_com_tridium_nrapidEye_BRapidEyeNetwork_unInitializeNetwork(JNIEnv *env, jobject self)
{
  int i;
  pthread_mutex_lock(&lock);
  memset(dvrs, 0, sizeof(dvrs));
  for (i = 0; i < MAX_STREAMS; i++)
    streams[i].used = 0;
  pthread_mutex_unlock(&lock);
  return 0;
}

JNIEXPORT jint JNICALL Java_com_tridium_nrapidEye_BRapidEyeNetwork_addPathToEnviornment(JNIEnv *env, jobject self, jstring path)
{
  const char *p = (*env)->GetStringUTFChars(env, path, NULL);
  const char *old = getenv("PATH");
  size_t n = strlen(p) + (old ? strlen(old) : 0) + 2;
  char *value = malloc(n);
  snprintf(value, n, "%s%s%s", old ? old : "", old ? ":" : "", p);
  setenv("PATH", value, 1);
  free(value);
  (*env)->ReleaseStringUTFChars(env, path, p);
  return 0;
}

JNIEXPORT jint JNICALL Java_com_tridium_nrapidEye_BRapidEyeNetwork_registerTheDll(JNIEnv *env, jobject self, jstring path, jstring params)
{
  /* Nothing needs registering here: the library is this file. */
  return (*env)->GetStringUTFLength(env, path) > 0 ? 1 : -1;
}

JNIEXPORT jint JNICALL Java_com_tridium_nrapidEye_BRapidEyeDvr_InitializeCommunicator(JNIEnv *env, jobject self, jint index, jstring xml, jboolean trace)
{
  char address[256];
  const char *x;
  int ok;
  if (index < 0 || index >= MAX_DVRS)
    return -1;
  x = (*env)->GetStringUTFChars(env, xml, NULL);
  ok = element(x, "address", address, sizeof(address)) && address[strspn(address, " ")] != 0;
  (*env)->ReleaseStringUTFChars(env, xml, x);
  if (!ok)
    return -1;
  pthread_mutex_lock(&lock);
  dvrs[index] = 1;
  pthread_mutex_unlock(&lock);
  return index;
}

JNIEXPORT void JNICALL Java_com_tridium_nrapidEye_BRapidEyeDvr_unInitializeCommunicator(JNIEnv *env, jobject self, jint id)
{
  int i;
  if (id < 0 || id >= MAX_DVRS)
    return;
  pthread_mutex_lock(&lock);
  dvrs[id] = 0;
  for (i = 0; i < MAX_STREAMS; i++)
  {
    if (streams[i].dvr == id)
      streams[i].used = 0;
  }
  pthread_mutex_unlock(&lock);
}

JNIEXPORT jstring JNICALL Java_com_tridium_nrapidEye_BRapidEyeDvr_getDeviceError(JNIEnv *env, jobject self, jint dvr, jint stream)
{
  int running;
  char msg[160];
  pthread_mutex_lock(&lock);
  running = find(dvr, stream) != NULL;
  pthread_mutex_unlock(&lock);
  if (running)
    return (*env)->NewStringUTF(env, "");
  snprintf(msg, sizeof(msg), "<DeviceError><ErrorMsg>Stream %d is not running</ErrorMsg><ErrorCode>5</ErrorCode></DeviceError>", (int)stream);
  return (*env)->NewStringUTF(env, msg);
}

JNIEXPORT jint JNICALL Java_com_tridium_nrapidEye_point_VideoStream_startStreaming(JNIEnv *env, jobject self, jint dvr, jstring xml)
{
  char buf[64];
  Stream s;
  int i;
  int id = -1;
  const char *x = (*env)->GetStringUTFChars(env, xml, NULL);
  memset(&s, 0, sizeof(s));
  s.used = 1;
  s.dvr = dvr;
  s.camera = intElement(x, "videoSource", 0);
  s.width = intElement(x, "width", 0);
  s.height = intElement(x, "height", 0);
  s.frameRate = intElement(x, "frameRate", 600);
  s.enumerator = intElement(x, "enumerator", 1);
  s.denominator = intElement(x, "denominator", 1);
  s.paused = element(x, "paused", buf, sizeof(buf)) && strcmp(buf, "true") == 0;
  s.startMillis = nowMillis(CLOCK_REALTIME);
  s.startTicks = nowMillis(CLOCK_MONOTONIC);
  if (element(x, "startTime", buf, sizeof(buf)) && !parseTime(buf, &s.startMillis))
    s.used = 0;
  (*env)->ReleaseStringUTFChars(env, xml, x);
  if (!s.used || dvr < 0 || dvr >= MAX_DVRS || s.width < 0 || s.height < 0 ||
      s.frameRate <= 0 || s.enumerator <= 0 || s.denominator <= 0)
    return -1;
  pthread_mutex_lock(&lock);
  /* Ids go round the table, so a stopped id is not soon given out again. */
  for (i = 0; dvrs[dvr] && i < MAX_STREAMS && id < 0; i++)
  {
    int k = (nextStream + i) % MAX_STREAMS;
    if (!streams[k].used)
    {
      id = k;
      streams[k] = s;
      nextStream = k + 1;
    }
  }
  pthread_mutex_unlock(&lock);
  return id;
}

JNIEXPORT void JNICALL Java_com_tridium_nrapidEye_point_VideoStream_stopStreaming(JNIEnv *env, jobject self, jint dvr, jint id)
{
  Stream *s;
  pthread_mutex_lock(&lock);
  s = find(dvr, id);
  if (s != NULL)
    s->used = 0;
  pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL Java_com_tridium_nrapidEye_point_VideoStream_getQueueSize(JNIEnv *env, jobject self, jint dvr, jint id)
{
  Stream *s;
  long long n = 0;
  pthread_mutex_lock(&lock);
  s = find(dvr, id);
  if (s != NULL)
    n = due(s);
  pthread_mutex_unlock(&lock);
  return n > 0x7fffffff ? 0x7fffffff : (jint)n;
}

JNIEXPORT jint JNICALL Java_com_tridium_nrapidEye_point_VideoStream_popPackets(JNIEnv *env, jobject self, jint dvr, jint id, jint count)
{
  Stream *s;
  long long n = 0;
  pthread_mutex_lock(&lock);
  s = find(dvr, id);
  if (s != NULL && count > 0)
  {
    n = due(s);
    if (n > count)
      n = count;
    s->taken += n;
  }
  pthread_mutex_unlock(&lock);
  return (jint)n;
}

JNIEXPORT jobject JNICALL Java_com_tridium_nrapidEye_point_VideoStream_getPacket(JNIEnv *env, jobject self, jint dvr, jint id)
{
  Stream *found;
  Stream s;
  long long frame;
  long long millis;
  jbyteArray array;
  jbyte *p;
  jmethodID push;
  int x, y, bar;
  pthread_mutex_lock(&lock);
  found = find(dvr, id);
  if (found == NULL || due(found) <= 0)
  {
    pthread_mutex_unlock(&lock);
    return NULL;
  }
  frame = found->taken++;
  s = *found;
  pthread_mutex_unlock(&lock);

  millis = s.startMillis + frame * 60000 * s.enumerator / ((long long)s.frameRate * s.denominator);
  array = (*env)->NewByteArray(env, s.width * s.height * 3);
  if (array == NULL)
    return NULL;
  p = (*env)->GetByteArrayElements(env, array, NULL);
  /* A colour per camera, shaded across the picture, with a white bar that moves a step a frame. */
  bar = s.width > 0 ? (int)(frame * 8 % s.width) : 0;
  for (y = 0; y < s.height; y++)
  {
    for (x = 0; x < s.width; x++)
    {
      jbyte *px = p + ((long)y * s.width + x) * 3;
      int inBar = x >= bar && x < bar + s.width / 16 + 1;
      px[0] = (jbyte)(inBar ? 255 : s.camera * 53 % 160 + x * 95 / s.width);
      px[1] = (jbyte)(inBar ? 255 : s.camera * 97 % 160 + y * 95 / s.height);
      px[2] = (jbyte)(inBar ? 255 : s.camera * 131 % 160 + (x + y) * 95 / (s.width + s.height));
    }
  }
  (*env)->ReleaseByteArrayElements(env, array, p, 0);
  push = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "pushFrame", "([BIIJ)V");
  if (push != NULL)
    (*env)->CallVoidMethod(env, self, push, array, s.width, s.height, (jlong)millis);
  (*env)->DeleteLocalRef(env, array);
  return NULL;
}
