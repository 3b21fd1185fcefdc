/*
 * End-to-end Robolectric tests that drive the app's practice screens, from chapter banks and past
 * papers to mock exams, wrong books, collections and search, against the shared test `backend`.
 * The tests then read its stored collections (answerSheets, userErrors, collects, orders,
 * currencies…) to check what the app sent. Each test chains screens by hand: an action makes an
 * activity start another, `nextStarted` returns that intent, and the test builds the next activity
 * from it with `start` or `Robolectric.buildActivity`. `frag`, `idleUntil` and `settle` let
 * asynchronous loads and layout finish before views are read. Backend data and exam times must be
 * set before the screen that loads them starts.
 */
package com.easy.test.ui.question

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import backend.Backend.Companion.obj
import backend.PracticeRoutes
import com.easy.test.R
import com.easy.test.backend
import com.easy.test.stopSchedulers
import com.easy.test.idleUntil
import com.easy.test.nextStarted
import com.easy.test.prefs
import com.easy.test.signIn
import com.easy.test.takes
import com.easy.test.ui.fragment.HomeNewFragment
import com.easy.test.ui.fragment.MainQuestionFragment
import com.easy.test.ui.fragment.MainQuestionListFragment
import com.easy.test.ui.fragment.NewQuestionCompulsoryListFragment
import com.easy.test.ui.fragment.question.CollectionQuestionItemFragment
import com.easy.test.ui.fragment.question.CompulsoryQuestionItemFragment
import com.easy.test.ui.fragment.question.ErrorQuestionItemFragment
import com.easy.test.ui.fragment.question.MoldItemFragment
import com.easy.test.ui.fragment.question.QuestionItemFragment
import com.easy.test.ui.fragment.question.UserErrorQuestionItemFragment
import com.easy.test.ui.main.MainActivity
import com.easy.test.ui.my.collect.CollectCourseFragment
import com.easy.test.ui.my.collect.CollectQuestionFragment
import com.easy.test.ui.my.collect.MyCollectActivity
import com.easy.test.ui.my.course.CourseBuyActivity
import com.easy.test.ui.my.course.CourseDetailsNewActivity
import com.easy.test.ui.search.SearchActivity
import com.easy.test.ui.search.SearchQuestionActivity
import com.easy.test.ui.search.SearchQuestionItemFragment
import com.easy.test.ui.search.SearchResultActivity
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The practice jobs: chapter practice, past papers, mock exams, analysis, wrong questions, platform bank, collections, search. */
@RunWith(RobolectricTestRunner::class)
class PracticeTest {
    @Before
    fun setUp() {
        // Many assertions use `single()` on backend lists such as answerSheets or mockApplies, so
        // records left by an earlier test would make them throw; the reset runs before every test.
        backend.reset()
    }

    @After
    fun tearDown() = stopSchedulers()

    /** lets the looper's clock run a little so that layout passes (frames) happen */
    private fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    /**
     * `setup()` takes the activity through create, start and resume with its window visible. The
     * extra `settle` runs 100 ms of looper time (5 × 20 ms), so the first layout is done before
     * the caller looks up views.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get().also { settle() }

    /**
     * Flattens the fragment tree depth-first, each fragment before the fragments of its own child
     * manager. Nested pages, such as the list fragments inside a ViewPager on a tab, are therefore
     * found as well. A manager with no fragments adds nothing.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
    /**
     * Waits for, then returns, the first fragment of type T (in `fragments` order) that has a view
     * and passes `where`. `crossinline` is needed because `where` is called inside the lambda
     * handed to `idleUntil`.
     */
    private inline fun <reified T : Fragment> FragmentActivity.frag(crossinline where: (T) -> Boolean = { true }): T {
        var found: T? = null
        // Fragments without a view are skipped, so a fragment that is not created yet, or an old
        // instance left after a recreate, is never returned and then failed by `requireView()`.
        idleUntil { found = fragments(supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null && where(it) }; found != null }
        return found!!
    }

    /** the app's main screen after signing in, on its 题库 tab, showing the direction's list page [page] (0 past papers, 1 mock exams, 2 chapter banks) */
    private fun questionTab(page: Int): MainActivity {
        // Signing in must come before MainActivity starts, so its first loads already run as the
        // signed-in user.
        signIn()
        val main = start(MainActivity::class.java, Intent().putExtra("type", "splash"))
        main.findViewById<RadioButton>(R.id.radioMenu3).performClick()
        // The pager page is set directly instead of by a swipe. `settle` then lets the page at
        // that index be created and laid out.
        main.frag<MainQuestionListFragment>().requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = page
        settle()
        return main
    }

    /** the app's main screen after signing in: the intent its home tile starts, once the page of the user's direction shows */
    private fun homeTile(id: Int): Intent {
        signIn()
        val main = start(MainActivity::class.java, Intent().putExtra("type", "splash"))
        // The home fragment first loads the user's direction. The tile is clicked only once
        // `pidStr` equals the stored `threeDirectionId` and is not empty, so an empty default on
        // both sides never counts as a match.
        main.frag<HomeNewFragment> { it.pidStr.isNotEmpty() && it.pidStr == prefs().getString("threeDirectionId", "") }
            .requireView().findViewById<View>(id).performClick()
        // Returns only the intent the click started, not an activity. Each caller builds the
        // target screen from it.
        return nextStarted(main)
    }

    /** waits for the list to hold [count] rows and clicks row [row] as the user taps it */
    private fun ListView.tapRow(count: Int, row: Int) {
        // Checks the exact row count, not only that the list has loaded. A later `tapRow` on a
        // list that reloads therefore waits for the new data, and a wrong number of rows keeps it
        // waiting.
        idleUntil { adapter != null && adapter.count == count }
        // `getView` builds a fresh row outside the list. `performClick` runs whatever click
        // listener the adapter put on that row view, and the ListView's own item-click listener is
        // not involved.
        adapter.getView(row, null, this).performClick()
    }

    /**
     * The row is built from the adapter, so its text can be read even when the row is not laid out
     * on screen.
     */
    private fun AdapterView<*>.rowText(row: Int, id: Int) = adapter.getView(row, null, this).findViewById<TextView>(id).text.toString()

    /** taps the options (by position) of the question page shown */
    private fun View.choose(vararg options: Int) {
        // Options are clicked through the ListView's item-click path. `getChildAt(it)` assumes the
        // child index equals the option position, which holds while the list is not scrolled.
        val lv = findViewById<ListView>(R.id.lv_options)
        // Settling after each tap lets an auto-advance or an answer check run before the next tap.
        // For example, `choose(0, 2, 0, 2)` turns A on, C on, A off and C off in that order.
        options.forEach { lv.performItemClick(lv.getChildAt(it), it, it.toLong()); settle() }
    }

    private fun confirmDialog() {
        // Clicks the right-hand button of whichever dialog opened last, so it must be called right
        // after the action that shows the dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun j21ChapterPracticeIsGradedAndReviewedAndItsProgressShows() {
        // Page 2 of the question tab is the chapter-bank list. The test starts from there so the
        // correct rate at the end can be read on the same list.
        val main = questionTab(2)
        val banks = main.frag<NewQuestionCompulsoryListFragment>().requireView()
        banks.findViewById<ListView>(R.id.list_question_bank).tapRow(1, 0)
        // The type screen is built from the intent started by tapping the one bank row.
        val types = Robolectric.buildActivity(QuestionBankTypeActivity::class.java, nextStarted(main)).setup()
        val typeList = types.get().findViewById<ListView>(R.id.list_question_bank_type)
        typeList.tapRow(2, 0)
        // The first type row shows the count of questions in that type, 3, before any practice.
        assertEquals("/3", typeList.rowText(0, R.id.tv_total_count))

        val bankC = Robolectric.buildActivity(QuestionBankActivity::class.java, nextStarted(types.get())).setup()
        // The ViewPager keeps neighbouring pages alive, so several page fragments have views. The
        // page is picked by matching its `index` to the pager's current item.
        fun page(a: QuestionBankActivity) = a.frag<CompulsoryQuestionItemFragment> { it.index == a.findViewById<ViewPager>(R.id.viewPager_wrong_question).currentItem }.requireView()
        // The recreate is done only after all 3 questions have loaded, so it checks that the
        // loaded questions survive the recreation.
        idleUntil { bankC.get().quesList!!.size == 3 }
        val bank = bankC.recreate().get() // a turn of the phone: the pages keep their questions while they load again
        // Waits for the recreated activity's own, second request for the chapter questions before
        // the pages are used.
        loadedAgain("ceQuestionCompulsory/info")
        page(bank).findViewById<View>(R.id.radio_collection).performClick()
        // Collecting a chapter question stores a collect with corrId q1 and type "5". The same "5"
        // is the collectType the collections screen later asks for.
        idleUntil { backend.list("collects").any { it["corrId"].asString == "q1" && it["type"].asString == "5" } }
        page(bank).choose(0) // single choice A (right): moves on by itself
        idleUntil { bank.findViewById<ViewPager>(R.id.viewPager_wrong_question).currentItem == 1 }
        page(bank).choose(0, 2, 0, 2) // A and C, then both off again: a cleared answer counts as unanswered
        // After the clear, the question stores an empty answer with isRight 1. That is the code
        // the grading test below gets back for a question left with no answer.
        assertEquals("" to 1, bank.quesList!![1].myAnswer to bank.quesList!![1].isRight)
        page(bank).choose(0) // multiple choice A only (the answer is A,C)
        page(bank).findViewById<View>(R.id.radio_card).performClick()
        // The answer card is opened from the current page, and its third cell (index 2) is tapped
        // to jump to the last question.
        val card = start(CompulsoryAnswerCardActivity::class.java, nextStarted(bank))
        val grid = card.findViewById<AdapterView<*>>(R.id.answer_grid)
        grid.adapter.getView(2, null, grid).performClick()
        // The intent the card started goes back to the bank's controller through `takes`. The wait
        // that follows checks that the pager reached index 2.
        bankC.takes(nextStarted(card))
        idleUntil { bank.findViewById<ViewPager>(R.id.viewPager_wrong_question).currentItem == 2 }
        assertEquals("简答题", page(bank).findViewById<TextView>(R.id.tv_question_type).text.toString())
        page(bank).findViewById<View>(R.id.btn_submit).performClick()
        confirmDialog()

        // After the confirmation the bank starts the report. The report counts 2 of 3 right: q1,
        // plus the short answer q3, which counts as right.
        val report = start(CompulsoryResultReportActivity::class.java, nextStarted(bank))
        assertEquals("2", text(report, R.id.tv_right_num))
        assertEquals("/3", text(report, R.id.tv_num))
        assertEquals(3, report.findViewById<AdapterView<*>>(R.id.answer_report_grid).adapter.count)
        val sheet = backend.list("answerSheets").single()
        // The stored codes per question are 2 for q1 (A, right), 3 for q2 (A only against A,C,
        // wrong) and 1 for q3 (the short answer).
        assertEquals(listOf("2", "3", "1"), sheet.getAsJsonArray("answers").map { it.asJsonObject["isRight"].asString })
        // Only the wrongly answered q2 goes into the user's wrong book.
        assertEquals("q2", backend.list("userErrors").single()["quesId"].asString)

        // Opening the analysis from the report reopens the bank screen, and its first page shows
        // the first stored question's `questionAnalysis` text.
        report.findViewById<View>(R.id.button_text_analysis).performClick()
        val review = start(QuestionBankActivity::class.java, nextStarted(report))
        assertEquals(backend.list("questions")[0]["questionAnalysis"].asString, page(review).findViewById<TextView>(R.id.tv_analysis).text.toString())

        // Pausing and resuming the type screen makes it load its list again. The row's sequence
        // then shows 3, one for each question handed in.
        types.pause().resume()
        idleUntil { typeList.rowText(0, R.id.tv_sequence) == "3" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the list's refresh header has closed after its last load
        // A refresh of the chapter-bank list loads the new correct rate: 2 right of 3 gives 2 / 3
        // = 66.67%.
        banks.findViewById<SmartRefreshLayout>(R.id.smartRefresh).autoRefresh()
        val list = banks.findViewById<ListView>(R.id.list_question_bank)
        idleUntil { settle(); list.adapter.count == 1 && list.rowText(0, R.id.text_correct) == "正确率：66.67%" }
    }

    @Test
    fun j22PastPaperByYearIsGradedAndADonePaperOpensItsReport() {
        // The third home tile opens the past-paper list by year, with 2 papers before a year is
        // chosen.
        val years = Robolectric.buildActivity(YearsQuestionListActivity::class.java, homeTile(R.id.home_top3)).setup()
        val list = years.get().findViewById<ListView>(R.id.list_years_question)
        idleUntil { list.adapter?.count == 2 }
        // The right-hand title text opens the year picker dialog.
        years.get().findViewById<View>(R.id.id_right_text).performClick()
        // The picker item is worked out from the current year: current year − 2025 + 1. The chosen
        // item therefore moves by one each calendar year, and after it the list holds one paper.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Calendar.getInstance().get(Calendar.YEAR) - 2025 + 1)
        list.tapRow(1, 0)
        assertEquals("2025年上半年小学语文真题", list.rowText(0, R.id.tv_years_name))

        // The paper screen is built from the intent started by tapping the paper row. As in the
        // chapter test, it is recreated once all 3 questions have loaded.
        val examC = Robolectric.buildActivity(QuestionActivity::class.java, nextStarted(years.get())).setup()
        idleUntil { examC.get().quesList!!.size == 3 }
        val exam = examC.recreate().get() // a turn of the phone: the pages keep their questions while they load again
        fun page() = exam.frag<QuestionItemFragment> { it.index == exam.findViewById<ViewPager>(R.id.viewPager_question).currentItem }.requireView()
        loadedAgain("ceQuestionPast/info")
        page().choose(2) // single choice C (right)
        idleUntil { exam.findViewById<ViewPager>(R.id.viewPager_question).currentItem == 1 }
        page().choose(0, 1, 3) // multiple choice A,B,D (right); the third is left unanswered
        page().findViewById<View>(R.id.radio_card).performClick()
        val card = start(AnswerCardActivity::class.java, nextStarted(exam))
        val grid = card.findViewById<AdapterView<*>>(R.id.answer_grid)
        grid.adapter.getView(2, null, grid).performClick()
        examC.takes(nextStarted(card))
        idleUntil { exam.findViewById<ViewPager>(R.id.viewPager_question).currentItem == 2 }
        // The sequence text of the page that the answer card jumped to is "3", the third question.
        assertEquals("3", page().findViewById<TextView>(R.id.tv_sequence).text.toString())
        page().findViewById<View>(R.id.btn_submit).performClick()
        confirmDialog()

        val report = start(ResultReportActivity::class.java, nextStarted(exam))
        assertEquals("2", text(report, R.id.tv_right_num))
        assertEquals("/3", text(report, R.id.tv_num))
        val sheet = backend.list("answerSheets").single()
        // Per question: q1 (C) right gives 2, q2 (A,B,D) right gives 2, and q3 left unanswered
        // gives 1. That makes the 2 right out of 3 shown above.
        assertEquals(listOf("2", "2", "1"), sheet.getAsJsonArray("answers").map { it.asJsonObject["isRight"].asString })
        // The time spent is sent as two digits, a colon and two digits, for example "00:05". The
        // report of the finished paper shows the same text later.
        assertTrue(sheet["duration"].asString.matches(Regex("\\d\\d:\\d\\d")))
        report.findViewById<View>(R.id.button_text_analysis).performClick()
        val review = start(QuestionActivity::class.java, nextStarted(report))
        // The review opens on the first question, whose analysis is this text.
        assertEquals("识字写字是第一学段（1～2年级）的教学重点。", review.frag<QuestionItemFragment> { it.index == 0 }.requireView().findViewById<TextView>(R.id.tv_analysis).text.toString())

        years.pause().resume()
        // After the reload the paper's state button reads 已练习. Tapping the row then opens its
        // report directly instead of the questions.
        idleUntil { list.adapter.count == 1 && list.rowText(0, R.id.btn_years_question_state) == "已练习" }
        list.tapRow(1, 0)
        val done = start(ResultReportActivity::class.java, nextStarted(years.get()))
        idleUntil { text(done, R.id.tv_right_num) == "2" }
        // The reopened report shows the duration exactly as the sheet stored it when handed in.
        assertEquals(sheet["duration"].asString, text(done, R.id.tv_examination_time))
    }

    /** moves the exam's start and end to these seconds from now */
    private fun examTimes(id: String, start: Long, end: Long) {
        // Times are written as local wall-clock strings in the form the app reads from the exam
        // record. Offsets are in seconds and are multiplied by 1000 for `Date`.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val now = Date().time
        // The exam id must match exactly one stored mock exam, or `single` throws. For example,
        // ("m1", 3600, 7200) means it starts in one hour and ends in two, while a negative start
        // means it has already begun.
        backend.list("mockExams").single { it["id"].asString == id }.apply {
            addProperty("startTime", format.format(Date(now + start * 1000)))
            addProperty("endTime", format.format(Date(now + end * 1000)))
        }
    }

    /**
     * Mock-exam pages are matched to the pager's current item, for the same reason as in the
     * chapter test.
     */
    private fun examPage(exam: QuestionActivity) =
        exam.frag<MoldItemFragment> { it.index == exam.findViewById<ViewPager>(R.id.viewPager_question).currentItem }.requireView()

    @Test
    fun j23MockExamSignUpWaitSitRankAndTop100() {
        // A start one hour ahead puts m1 in the sign-up phase: it is listed as running, but it
        // cannot be sat yet.
        examTimes("m1", 3600, 7200)
        val list = Robolectric.buildActivity(MoldTestListActivity::class.java, homeTile(R.id.home_top1)).setup()
        val rows = list.get().findViewById<ListView>(R.id.list_mold_test)
        rows.tapRow(1, 0) // 进行中: m1 (m2 has ended)
        val signUp = start(MoldTestDetailsActivity::class.java, nextStarted(list.get()))
        val fill = signUp.findViewById<TextView>(R.id.btn_fill_exam)
        idleUntil { fill.text == "立即报名" }
        // The failures map is keyed by method and path, and its value is the message the app shows
        // as a toast.
        backend.failures["POST v1/ce/mockExam/applyMockExam"] = "报名已截止" // a refused sign-up leaves the button as it was
        fill.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "报名已截止" }
        assertEquals("立即报名", fill.text)
        // Clearing the failures lets the second sign-up reach the backend, which stores exactly
        // one application for m1.
        backend.failures.clear()
        fill.performClick()
        idleUntil { fill.text == "等待开考" }
        assertEquals("m1", backend.list("mockApplies").single()["mockExamId"].asString)
        // While waiting for the start, the button only shows a toast and starts nothing.
        fill.performClick()
        assertEquals("耐心等待开考", ShadowToast.getTextOfLatestToast())

        Thread.sleep(2100) // the exam starts after the list was first loaded: the reload shows it started
        // The start is moved to one second ago, with the end 6600 s ahead, so the reload sees m1
        // under way and the row offers 参加考试.
        examTimes("m1", -1, 6600)
        list.pause().resume()
        idleUntil { rows.adapter.count == 1 && rows.rowText(0, R.id.btn_state) == "参加考试" }
        rows.tapRow(1, 0)
        val details = start(MoldTestDetailsActivity::class.java, nextStarted(list.get()))
        idleUntil { text(details, R.id.btn_fill_exam) == "参加考试" }
        details.findViewById<View>(R.id.btn_fill_exam).performClick()
        val examC = Robolectric.buildActivity(QuestionActivity::class.java, nextStarted(details)).setup()
        val exam = examC.get()
        // The exam screen's questions come from `mockExamList`, not `quesList` as on the
        // past-paper screen.
        idleUntil { exam.mockExamList!!.size == 3 }
        examPage(exam).choose(0) // single choice A (right): moves on by itself
        idleUntil { exam.findViewById<ViewPager>(R.id.viewPager_question).currentItem == 1 }
        examPage(exam).choose(2) // multiple choice C (the answer is A,B)
        examPage(exam).findViewById<View>(R.id.radio_card).performClick()
        val card = start(MoldAnswerCardActivity::class.java, nextStarted(exam))
        val grid = card.findViewById<AdapterView<*>>(R.id.answer_grid)
        grid.adapter.getView(2, null, grid).performClick()
        examC.takes(nextStarted(card))
        idleUntil { exam.findViewById<ViewPager>(R.id.viewPager_question).currentItem == 2 }
        // The clock text is read before two seconds of looper time pass, so a change proves the
        // countdown ticks on the main looper.
        val clock = text(exam, R.id.tv_time)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(text(exam, R.id.tv_time) != clock) // the countdown runs on
        examPage(exam).findViewById<View>(R.id.btn_submit).performClick()
        confirmDialog()

        val report = start(MoldResultReportActivity::class.java, nextStarted(exam))
        assertEquals("2", text(report, R.id.tv_right_num)) // the single choice and the short answer
        val sheet = backend.list("answerSheets").single()
        // The stored sheet has mockStatus "2" and score "2". The make-up exam test below stores
        // "3" for its sheet.
        assertEquals(listOf("2", "2"), listOf(sheet["mockStatus"].asString, sheet["score"].asString))
        // The rank arrives after the report opens, so the test waits for topNum "1" before it
        // opens the top-100 list.
        idleUntil { report.mockExam!!.topNum == "1" }
        report.findViewById<View>(R.id.tv_top_100).performClick()
        val top = start(MoldTop100Activity::class.java, nextStarted(report))
        // The rank is shown with two digits, so first place reads "01", and the user is the only
        // entry in the list.
        idleUntil { text(top, R.id.tv_topNum) == "01" }
        assertEquals("2", text(top, R.id.tv_score_num))
        assertEquals(1, top.findViewById<ListView>(R.id.mold_100_list).adapter.count)
    }

    /** an answer sheet's quesList as the app sends it: question id to my answer */
    private fun answers(vararg given: Pair<String, String>) = JsonArray().apply { given.forEach { add(obj("quesId" to it.first, "myAnswer" to it.second)) } }

    /** the signed-in user's hand-in of a mock exam, as meSubmit keeps it */
    private fun handedIn(examId: String, testState: String, vararg given: Pair<String, String>) {
        // An application is stored before the hand-in, so the exam counts as signed up for user
        // "1". The duration given is "12:30".
        backend.insert("mockApplies", obj("userId" to "1", "mockExamId" to examId))
        PracticeRoutes.handIn(backend, "1", backend.list("mockExams").single { it["id"].asString == examId }, answers(*given), "12:30", testState)
    }

    /** a re-created screen has had the answer to its second request at [path] */
    private fun loadedAgain(path: String) {
        // Requests are matched by a substring of their path. A count of 2 means the first screen
        // and the recreated one have both asked.
        idleUntil { backend.received.count { it.path!!.contains(path) } == 2 }
        // The count rises when the request arrives, before the app has processed the reply. The
        // real 300 ms sleep gives the reply time, and `settle` then runs the main-thread work it
        // posted.
        Thread.sleep(300)
        settle()
    }

    /** the list's first tab (asked for at [path]) has had its answer, so a tab tapped next is not overwritten by it */
    private fun firstTabLoaded(path: String = "getMockExamList") {
        // Only one matching request is needed. After the sleep, `idle()` runs every main-thread
        // task queued so far, so the first tab's list is set before another tab is tapped.
        idleUntil { backend.received.any { it.path!!.contains(path) } }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun j24TextAnalysisIsBoughtWithPointsAndVideoAnalysisAsItsCourse() {
        // The exam started ten minutes ago and is still open. It is handed in straight at the
        // backend with testState "2", so the list shows it under 已完成.
        examTimes("m1", -600, 6600)
        handedIn("m1", "2", "q10" to "A", "q11" to "A")
        val list = Robolectric.buildActivity(MoldTestListActivity::class.java, homeTile(R.id.home_top1)).setup()
        val rows = list.get().findViewById<ListView>(R.id.list_mold_test)
        idleUntil { rows.adapter != null }
        firstTabLoaded()
        list.get().findViewById<RadioButton>(R.id.btn_finish).performClick() // 已完成
        // The finished row shows a score of 2 with first place.
        idleUntil { rows.adapter.count == 1 && rows.rowText(0, R.id.score_num) == "2分 | 第1名" }
        rows.tapRow(1, 0)
        val details = start(MoldTestDetailsActivity::class.java, nextStarted(list.get()))
        idleUntil { text(details, R.id.btn_fill_exam) == "查看解析" }
        // The video-analysis link starts the course screen. Its labelId joins the course label and
        // exam id with "&", and its type joins "moldVideo" and "2".
        details.findViewById<View>(R.id.text_learn).performClick()
        val course = nextStarted(details)
        assertEquals(listOf(CourseDetailsNewActivity::class.java.name, "l1&m1", "moldVideo&2"),
            listOf(course.component!!.className, course.getStringExtra("labelId"), course.getStringExtra("type")))
        // the video analysis is bought as its course, from the balance and with no address
        backend.insert("currencies", obj("userId" to "1", "userTotalMoney" to "199", "userTotalIntegral" to "0", "payPassword" to "123456"))
        val video = start(CourseDetailsNewActivity::class.java, course)
        idleUntil { text(video, R.id.tvCoursePerson).startsWith("购买人数") }
        assertEquals("立即报名", text(video, R.id.btn_pay))
        video.findViewById<View>(R.id.btn_pay).performClick()
        val buy = start(CourseBuyActivity::class.java, nextStarted(video))
        // The hint shows that at most the whole balance, 199, can be used.
        idleUntil { buy.findViewById<EditText>(R.id.wallet_money).hint?.contains("最高抵用199") == true }
        assertEquals(View.GONE, buy.findViewById<View>(R.id.line_Address).visibility)
        buy.findViewById<EditText>(R.id.wallet_money).setText("199")
        // Calling the keyboard-hide listener by hand applies the typed amount, the same as closing
        // the soft keyboard would.
        CourseBuyActivity.OnListenr(buy).keyBoardHide(0)
        buy.findViewById<View>(R.id.btn_pay).performClick()
        confirmDialog() // 支付金额为0
        // The pay-password screen's result is given to the buy screen with code 200 and the stored
        // password "123456", which finishes the purchase.
        shadowOf(buy).receiveResult(nextStarted(buy), 200, Intent().putExtra("pwd", "123456"))
        idleUntil { buy.isFinishing }
        val order = backend.list("orders").last()
        // The order stores category "2", the exam m1, the label l1 and status "2".
        assertEquals(listOf("2", "m1", "l1", "2"), listOf("orderCategory", "mockExamId", "labelId", "orderStatus").map { order[it].asString })
        // The balance of 199 minus the 199 used leaves 0.
        assertEquals("0", backend.list("currencies").single()["userTotalMoney"].asString)
        // The buy screen's result is handed back to the course screen, which loads the course a
        // second time and then shows it as bought.
        shadowOf(video).receiveResult(Intent(video, CourseBuyActivity::class.java), 200, shadowOf(buy).resultIntent)
        idleUntil { backend.received.count { it.path!!.contains("lessonInfo") } == 2 && !video.dialog.isShowing }
        assertEquals("立即学习", text(video, R.id.btn_pay))

        details.findViewById<View>(R.id.btn_fill_exam).performClick()
        val report = start(MoldResultReportActivity::class.java, nextStarted(details))
        // The report is used only once its 3 questions have loaded and the video is marked bought
        // (buyVideoStatus "2").
        idleUntil { report.mockExamList?.size == 3 && report.mockExam!!.buyVideoStatus == "2" }
        report.findViewById<View>(R.id.button_text_analysis).performClick()
        confirmDialog() // 是否使用50积分兑换解析
        idleUntil { ShadowToast.getTextOfLatestToast() == "积分不足，当前积分0" }
        // Points are granted straight in the stored currency record, so the second attempt can pay
        // the 50-point price.
        backend.list("currencies").single().addProperty("userTotalIntegral", "80")
        report.findViewById<View>(R.id.button_text_analysis).performClick()
        confirmDialog()
        idleUntil { report.mockExam!!.buyStatus == "2" }
        // 80 − 50 leaves 30 points, and the one integral record holds the −50.
        assertEquals("30", backend.list("currencies").single()["userTotalIntegral"].asString)
        assertEquals("-50", backend.list("integralRecords").single()["integral"].asString)
        report.findViewById<View>(R.id.button_text_analysis).performClick()
        val review = Robolectric.buildActivity(QuestionActivity::class.java, nextStarted(report)).setup().recreate().get() // turned: the pages keep their questions
        assertEquals("比喻死守狭隘经验、不知变通的人。", review.frag<MoldItemFragment> { it.index == 0 }.requireView().findViewById<TextView>(R.id.tv_analysis).text.toString())
    }

    @Test
    fun j25WrongAnswersShowByChapterAndPaperAndArePractised() {
        // The chapter hand-in leaves q1 (B) and q2 (A against A,C) wrong. The past-paper hand-in
        // leaves only q6 wrong: q7's A,B,D is right and the unanswered q8 is not counted wrong.
        PracticeRoutes.submit(backend, "1", "compulsory", "c1", "cs1", listOf("q1", "q2", "q3"), answers("q1" to "B", "q2" to "A"))
        PracticeRoutes.submit(backend, "1", "past", "p1", "", listOf("q6", "q7", "q8"), answers("q6" to "A", "q7" to "A,B,D"))
        val wrong = start(WrongQuestionListActivity::class.java, homeTile(R.id.home_top_img1))
        val tree = wrong.findViewById<ExpandableListView>(R.id.expandable_wrong_question)
        // One chapter group is expected, which holds the two wrong chapter questions.
        idleUntil { tree.expandableListAdapter?.groupCount == 1 }
        // Flat position 1 is the row just after the only group's header, which opens that
        // chapter's wrong questions.
        tree.performItemClick(null, 1, 0)
        val practice = start(WrongQuestionActivity::class.java, nextStarted(wrong))
        // The list is checked in order, so the practice screen keeps q1 before q2.
        idleUntil { practice.userErrorQuestionsVoList?.map { it.quesId } == listOf("q1", "q2") }
        val page = practice.frag<UserErrorQuestionItemFragment> { it.index == 0 }.requireView()
        page.choose(0) // A, right this time: the answer check shows with the analysis
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.line_answer_analysis).visibility)
        // Once the single choice is answered, my answer and the correct answer both read A.
        assertEquals(listOf("A", "A"), listOf(R.id.tv_my_answer, R.id.tv_ques_answer).map { page.findViewById<TextView>(it).text.toString() })
        val multi = practice.frag<UserErrorQuestionItemFragment> { it.index == 1 }.requireView()
        multi.choose(0, 2) // A and C: the check shows once as many options are picked as the answer has
        assertEquals(listOf("A,C", "A,C"), listOf(R.id.tv_my_answer, R.id.tv_ques_answer).map { multi.findViewById<TextView>(it).text.toString() })
        // A second screen is built from the practice screen's own intent and recreated. It must
        // load its questions again and show them on rebuilt pages.
        val turnedC = Robolectric.buildActivity(WrongQuestionActivity::class.java, practice.intent).setup()
        turnedC.recreate() // a turn of the phone: the pages come back with their questions
        val turned = turnedC.get()
        idleUntil { turned.findViewById<ViewPager>(R.id.viewPager_wrong_question).adapter != null }
        val again = turned.frag<UserErrorQuestionItemFragment> { it.index == 1 }.requireView()
        // The description is numbered from 1, so the page at index 1 reads "2. " followed by the
        // question name.
        assertEquals("2. " + turned.userErrorQuestionsVoList!![1].quesName, again.findViewById<TextView>(R.id.tv_description).text.toString())

        wrong.findViewById<RadioButton>(R.id.wrong_year).performClick() // 历年真题
        val papers = wrong.findViewById<ListView>(R.id.list_year_mold)
        papers.tapRow(1, 0)
        // The one past paper counts one wrong question, q6, and opening it lists just q6.
        assertEquals("错题数量：1", papers.rowText(0, R.id.tv_question_num))
        val past = start(WrongQuestionActivity::class.java, nextStarted(wrong))
        idleUntil { past.userErrorQuestionsVoList?.map { it.quesId } == listOf("q6") }
    }

    @Test
    fun j26PlatformBankBooksChaptersAndPractice() {
        // The second home tile opens the platform bank, with one book holding two wrong questions.
        val books = start(PlatformErrorLibraryActivity::class.java, homeTile(R.id.home_top2))
        val bookList = books.findViewById<ListView>(R.id.list_platform_error_library)
        bookList.tapRow(1, 0)
        assertEquals("错题数量：2", bookList.rowText(0, R.id.tv_error_num))
        val chapters = start(ErrorLibraryTypeActivity::class.java, nextStarted(books))
        chapters.findViewById<ListView>(R.id.list_error_library_type).tapRow(1, 0)
        val practice = start(WrongQuestionActivity::class.java, nextStarted(chapters))
        // The platform questions come from `errorQuestionsVoList`, not from the user's own
        // wrong-question list.
        idleUntil { practice.errorQuestionsVoList?.size == 2 }
        val page = practice.frag<ErrorQuestionItemFragment> { it.index == 0 }.requireView()
        page.choose(1) // B (the answer is A)
        // A wrong option still shows the correct answer and the analysis.
        assertEquals("A", page.findViewById<TextView>(R.id.tv_ques_answer).text.toString())
        assertEquals("竽是古代一种吹奏乐器。", page.findViewById<TextView>(R.id.tv_analysis).text.toString())
    }

    @Test
    fun j27CollectedCoursesAndQuestionsShowAndArePractisedAndUncollectingRemovesOne() {
        signIn()
        // The course is opened directly by label l7 with an empty type, and it is collected once
        // its name has loaded.
        val course = start(CourseDetailsNewActivity::class.java, Intent().putExtra("labelId", "l7").putExtra("type", ""))
        idleUntil { text(course, R.id.tvCourseName).isNotEmpty() }
        course.findViewById<View>(R.id.tvCollect).performClick()
        idleUntil { text(course, R.id.tvCollect) == "已收藏" }
        // The past paper p1 is opened directly with analysis hidden (analysisIsShow 0) and
        // jumpType "list".
        val paper = start(QuestionActivity::class.java, Intent().putExtra("pastId", "p1").putExtra("questionType", "1")
            .putExtra("analysisIsShow", 0).putExtra("jumpType", "list"))
        idleUntil { paper.quesList!!.size == 3 }
        // The pager is moved and settled first, so the fragment for that index has a view before
        // its collect button is clicked.
        fun collect(index: Int) {
            paper.findViewById<ViewPager>(R.id.viewPager_question).currentItem = index
            settle()
            paper.frag<QuestionItemFragment> { it.index == index }.requireView().findViewById<View>(R.id.radio_collection).performClick()
        }
        collect(0); collect(1)
        // 3 collects are one course plus the questions at index 0 and 1. Uncollecting index 1
        // brings the count back to 2.
        idleUntil { backend.list("collects").size == 3 }
        collect(1) // again: uncollected
        idleUntil { backend.list("collects").size == 2 }
        idleUntil { paper.quesList!![1].isCollect == 1 } // the page knows the question is no longer collected

        val mine = start(MyCollectActivity::class.java, Intent())
        val courses = mine.frag<CollectCourseFragment>().requireView().findViewById<ListView>(R.id.listView_collect_course)
        idleUntil { courses.adapter.count == 1 }
        assertEquals(listOf("小学数学直播精讲", "选择：小学数学冲刺班", "¥99"), listOf(R.id.tv_course_name, R.id.tv_pay_num, R.id.tv_coupons_money).map { courses.rowText(0, it) })
        // This switches to the question-collection tab, whose chapter list is asked for with
        // collectType 5.
        mine.findViewById<View>(R.id.line_test).performClick()
        val questions = mine.frag<CollectQuestionFragment>().requireView()
        firstTabLoaded("getCollectList?collectType=5")
        assertEquals(View.VISIBLE, questions.findViewById<View>(R.id.no_collect_hint).visibility) // no chapter questions collected
        questions.findViewById<RadioButton>(R.id.wrong_year).performClick() // 历年真题
        val list = questions.findViewById<ListView>(R.id.listView_collect_question)
        // The past-paper tab lists one paper, the one both questions were collected from.
        idleUntil { list.adapter.count == 1 && list.rowText(0, R.id.tvCollectName) == "2025年上半年小学语文真题" }
        list.tapRow(1, 0)
        val practice = start(WrongQuestionActivity::class.java, nextStarted(mine))
        // Only q6 is left, because q7 was collected and then uncollected.
        idleUntil { practice.coolectQuestionList?.map { it.quesId } == listOf("q6") }
        val page = practice.frag<CollectionQuestionItemFragment>().requireView()
        page.choose(2)
        assertEquals("C", page.findViewById<TextView>(R.id.tv_ques_answer).text.toString())
    }

    @Test
    fun j28SearchFindsQuestionsByNameAndShowsTheirAnalysisNoMatchIsEmpty() {
        // Page 0 of the question tab shows MainQuestionFragment, whose search icon opens the
        // search screen.
        val main = questionTab(0)
        main.frag<MainQuestionFragment>().requireView().findViewById<View>(R.id.imgSearch).performClick()
        val search = start(SearchActivity::class.java, nextStarted(main))
        search.findViewById<EditText>(R.id.editSearch).setText("古诗")
        search.findViewById<View>(R.id.btnSearch).performClick()
        val none = start(SearchResultActivity::class.java, nextStarted(search))
        // "古诗" matches no question name, so the result list has no rows.
        assertEquals(0, none.findViewById<ListView>(R.id.listViewHisKeyWord).adapter.count)

        search.findViewById<EditText>(R.id.editSearch).setText("作者")
        search.findViewById<View>(R.id.btnSearch).performClick()
        val found = start(SearchResultActivity::class.java, nextStarted(search))
        // "作者" matches one question. Tapping it opens that question, which is then recreated once.
        found.findViewById<ListView>(R.id.listViewHisKeyWord).tapRow(1, 0)
        val question = Robolectric.buildActivity(SearchQuestionActivity::class.java, nextStarted(found)).setup().recreate().get() // turned: the page keeps its question
        val page = question.frag<SearchQuestionItemFragment>().requireView()
        page.choose(1)
        // With option B chosen, my answer, the correct answer and the analysis all show on the
        // page.
        assertEquals(listOf("B", "B", "出自孟浩然《春晓》。"), listOf(R.id.tv_my_answer, R.id.tv_ques_answer, R.id.tv_analysis).map { page.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun gradingOfSingleMultipleAndShortAnswersAndTheWrongBook() {
        signIn()
        // Posts a chapter hand-in straight to the backend's HTTP server, with the token `signIn`
        // stored in prefs, so the grading is checked without the UI.
        fun hand(vararg given: Pair<String, String>): List<Int> {
            val body = obj("compulsoryId" to "c1", "compulsorySubId" to "cs1", "userId" to "1", "quesList" to answers(*given)).toString()
            val request = Request.Builder().url(backend.server.url("/v1/ce/ceQuestionCompulsory/compulsorySubmit")).header("jwtToken", prefs().getString("jwtToken", "")!!)
                .post(body.toRequestBody("application/json".toMediaTypeOrNull())).build()
            val answer = JsonParser.parseString(OkHttpClient().newCall(request).execute().body!!.string()).asJsonObject
            // Returns the isRight code of each question from the reply, in the order the reply
            // lists them.
            return answer["data"].asJsonObject["quesList"].asJsonArray.map { it.asJsonObject["isRight"].asInt }
        }
        // a wrong single choice, a multiple choice right in another order, a short answer (counted right)
        assertEquals(listOf(3, 2, 1), hand("q1" to "B", "q2" to "C,A", "q3" to ""))
        // rightCount 2 counts the right multiple choice (2) and the short answer (1), but not the
        // wrong single choice (3).
        assertEquals(2, backend.list("answerSheets").single()["rightCount"].asInt)
        // After the first hand-in only q1 is in the wrong book. After the second, q1 has left it
        // and q2 has been added.
        assertEquals(listOf("q1"), backend.list("userErrors").map { it["quesId"].asString })
        // a multiple choice missing one letter is wrong; the single choice now right leaves the book
        assertEquals(listOf(2, 3, 1), hand("q1" to "A", "q2" to "A"))
        assertEquals(listOf("q2"), backend.list("userErrors").map { it["quesId"].asString })
    }

    @Test
    fun aTimedMockExamHandsItselfInWhenTimeIsUp() {
        signIn()
        // The exam began ten minutes ago and ends 30 s from now, and the user is already signed up
        // for it.
        examTimes("m1", -600, 30)
        backend.insert("mockApplies", obj("userId" to "1", "mockExamId" to "m1"))
        // The details screen is opened directly with the extras the list would pass: exam id,
        // state text and testState 2.
        val details = start(MoldTestDetailsActivity::class.java, Intent().putExtra("id", "m1").putExtra("examState", "参加考试").putExtra("testState", 2))
        idleUntil { text(details, R.id.btn_fill_exam) == "参加考试" }
        details.findViewById<View>(R.id.btn_fill_exam).performClick()
        val exam = start(QuestionActivity::class.java, nextStarted(details))
        idleUntil { exam.mockExamList!!.size == 3 }
        examPage(exam).choose(0)
        // Thirty-one one-second steps of looper time pass the 30 s end, so the countdown hands the
        // sheet in by itself.
        repeat(31) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertTrue(ShadowToast.showedToast("交卷时间已到，正在交卷"))
        // The automatic hand-in then starts the report screen, as a manual hand-in does.
        assertEquals(MoldResultReportActivity::class.java.name, nextStarted(exam).component!!.className)
        val sheet = backend.list("answerSheets").single()
        assertEquals(listOf("2", "2"), listOf(sheet["mockStatus"].asString, sheet["score"].asString))
    }

    @Test
    fun aMakeUpExamAfterTheEndIsScoredWithoutRank() {
        // m1 is moved an hour ahead, so under 已结束 only the past exam is listed, with its name
        // ending in （往期）.
        examTimes("m1", 3600, 7200)
        val list = Robolectric.buildActivity(MoldTestListActivity::class.java, homeTile(R.id.home_top1)).setup()
        val rows = list.get().findViewById<ListView>(R.id.list_mold_test)
        idleUntil { rows.adapter != null }
        firstTabLoaded()
        list.get().findViewById<RadioButton>(R.id.btn_end).performClick() // 已结束
        idleUntil { rows.adapter.count == 1 && rows.rowText(0, R.id.mold_name) == "小学语文模考大赛（往期）" }
        rows.tapRow(1, 0)
        val details = start(MoldTestDetailsActivity::class.java, nextStarted(list.get()))
        val fill = details.findViewById<TextView>(R.id.btn_fill_exam)
        // For an exam that has ended, signing up turns the button into 前往补考, which opens the exam
        // with its 2 questions.
        idleUntil { fill.text == "立即报名" }
        fill.performClick()
        idleUntil { fill.text == "前往补考" }
        fill.performClick()
        val exam = start(QuestionActivity::class.java, nextStarted(details))
        idleUntil { exam.mockExamList!!.size == 2 }
        examPage(exam).choose(2) // C (right): moves on
        idleUntil { exam.findViewById<ViewPager>(R.id.viewPager_question).currentItem == 1 }
        examPage(exam).findViewById<View>(R.id.btn_submit).performClick()
        confirmDialog()
        val report = start(MoldResultReportActivity::class.java, nextStarted(exam))
        // The make-up sheet stores mockStatus "3", and its score is 1.
        assertEquals(listOf("3", "1"), backend.list("answerSheets").single().let { listOf(it["mockStatus"].asString, it["score"].asString) })
        idleUntil { report.mockExam!!.mockStatus == "3" }
        report.findViewById<View>(R.id.tv_top_100).performClick()
        val top = start(MoldTop100Activity::class.java, nextStarted(report))
        // A make-up exam has no ranking. The top-100 screen shows the toast 已无更多信息 and 补考无排名 in
        // place of a rank.
        idleUntil { ShadowToast.getTextOfLatestToast() == "已无更多信息" }
        assertEquals("补考无排名", text(top, R.id.tv_topNum))
    }
}
